/*
 * Turns the raw response body into a NewsInfo and passes it, or null, to the PresenterCallback. A
 * null body, a nonzero code and malformed JSON all end in null.
 */
package sdk.content.feed.lib.core.network;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.content.feed.lib.core.model.NewsInfo;
import sdk.content.feed.lib.core.presenter.PresenterCallback;

public class ResponseCallback {
    public PresenterCallback callback;

    public ResponseCallback(PresenterCallback callback) {
        this.callback = callback;
    }

    /** Parses {"code":0,"data":{"title","content","has_video"}}; any other answer gives null. */
    public void onResponse(String body) {
        NewsInfo info = null;
        if (body != null) {
            try {
                JSONObject json = new JSONObject(body);
                if (json.getInt("code") == 0) {
                    JSONObject data = json.getJSONObject("data");
                    info = new NewsInfo();
                    // title is required, so a missing title throws and yields null. content and
                    // has_video are optional and default to empty and false.
                    info.title = data.getString("title");
                    info.content = data.optString("content");
                    info.isVideo = data.optBoolean("has_video");
                }
            } catch (JSONException e) {
                info = null;
            }
        }
        // The callback runs once per response, on the thread that called onResponse.
        callback.onResult(info);
    }
}
