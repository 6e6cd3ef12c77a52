/*
 * Finishes the detail activity when the swipe-back layout reports a completed swipe, so an edge
 * swipe closes the page.
 */
package sdk.content.feed.lib.widget.view.swipe;

import com.bytedance.sdk.dp.act.DPNewsDetailActivity;
import com.bytedance.sdk.dp.core.view.swipe.DPSwipeBackLayout;

public class SwipeBackListener implements DPSwipeBackLayout.SwipeListener {
    public DPNewsDetailActivity activity;

    public SwipeBackListener(DPNewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwipeBack() {
        activity.finish();
    }
}
