/*
 * Builder-style POST request: set url, body and headers, then call enqueue. enqueue runs the
 * request on the shared single-thread executor and posts the result back through
 * AppHandler.handler. A thrown IOException and a status other than 200 both give the callback
 * null, so callers handle one null case for both.
 */
package sdk.content.feed.lib.core.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import app.frame.core.thread.AppHandler;
import logging.core.Logger;
import sdk.content.feed.lib.core.api.TaskManager;
import sdk.content.feed.lib.core.network.ResponseCallback;

public class HttpRequest {
    public String url;
    public String body;
    public Map<String, String> headers = new LinkedHashMap<>();

    /**
     * Returns this for chaining. Adding the same name again replaces the earlier value but keeps
     * its place in the map.
     */
    public HttpRequest addHeader(String name, String value) {
        headers.put(name, value);
        return this;
    }

    /** POSTs body off the main thread; the answer (null unless 200) comes back on the main thread. */
    public void enqueue(ResponseCallback callback) {
        TaskManager.getInstance().executor.execute(() -> {
            String result = null;
            try {
                // the setting "news.api" (scheme, host, port) replaces the URL's own
                String api = System.getProperty("news.api");
                // When news.api is set, it supplies the scheme, host and port, and only the path
                // of url is kept, so url's query string is dropped. Otherwise url is used as is.
                URL target = new URL(api == null ? url : api + new URL(url).getPath());
                HttpURLConnection connection = (HttpURLConnection) target.openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                headers.forEach(connection::setRequestProperty);
                try (OutputStream out = connection.getOutputStream()) {
                    // body must be set before enqueue; it is sent as UTF-8.
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
                // Only exactly 200 counts as success, so other 2xx statuses also leave result
                // null.
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    try (InputStream in = connection.getInputStream()) {
                        result = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                    }
                }
            } catch (IOException e) {
                Logger.error("HttpRequest", "request failed: " + url, e);
            }
            // result is reassigned above, so the posted lambda needs this effectively final copy.
            String answer = result;
            AppHandler.handler.post(() -> callback.onResponse(answer));
        });
    }
}
