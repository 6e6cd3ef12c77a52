/*
 * Click listener that finishes the given news detail activity, so any view it is set on works as a
 * close button.
 */
package sdk.content.feed.lib.activity;

import android.view.View;

import com.bytedance.sdk.dp.act.DPNewsDetailActivity;

public class CloseClickListener implements View.OnClickListener {
    public DPNewsDetailActivity activity;

    public CloseClickListener(DPNewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
