/*
 * Forwards trashSize unchanged, including the -1 the tests pass, to openResultPage, then finishes
 * the details activity so the result page replaces it.
 */
package shared.module.clean.app.business.listener;

import com.clean.sdk.trash.FastTrashDetailsFragment;
import com.zennora.free.business.clean.act.FastCleanDetailsActivity;

/**
 * 快速清理详情清理完：打开结果页 11 并关闭详情页。
 */
public class TrashDetailsListener implements FastTrashDetailsFragment.DetailsListener {

    public final FastCleanDetailsActivity activity;

    public TrashDetailsListener(FastCleanDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCleanFinished(long trashSize) {
        FastCleanDetailsActivity.openResultPage(activity, trashSize);
        activity.finish();
    }
}
