/*
 * Shows the fast clean details screen from a layout that holds a trash details fragment, and gives
 * that fragment a listener bound to this activity. A static helper logs the matching animation
 * event, prepares the result ad and opens the shared result page for type 11 from any context.
 */
package com.zennora.free.business.clean.act;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.clean.sdk.trash.FastTrashDetailsFragment;
import com.talrobex.framework.base.BaseFrameActivity;
import com.zennora.free.business.clean.result.CommonResultActivity;
import com.zennora.intelligence.R;

import shared.framework.function.stats.EventTracker;
import shared.module.clean.app.business.listener.TrashDetailsListener;
import shared.module.clean.app.business.result.AdReportManager;

/**
 * <p>
 * desc   : 快速清理中的“详情”界面
 * </p>
 */
public class FastCleanDetailsActivity extends BaseFrameActivity {
    public static final int DEFAULT_CODE = 0;

    public static void openResultPage(Context context, long trashSize) {
        // A size of zero or less is sent as -1 and logged as the no-trash animation. For example,
        // 0 becomes -1, while 2048 is passed on unchanged and logged as the clean animation.
        if (trashSize <= 0) {
            trashSize = -1;
            EventTracker.getInstance().onEvent("fast_clean", "notrash_animation");
        } else {
            EventTracker.getInstance().onEvent("fast_clean", "clean_animation");
        }

        AdReportManager.getInstance().prepare(context, 11, true);

        Bundle bundle = new Bundle();
        bundle.putLong("extra_trash_size", trashSize);
        context.startActivity(CommonResultActivity.createIntent(11, bundle));
    }

    @Override
    public void onSafeCreate(Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        setContentView(R.layout.activity_fast_clean_details);
        Fragment detail = getSupportFragmentManager().findFragmentById(R.id.fr_fast_trash);
        // The listener is attached only when the fragment in the container is a
        // FastTrashDetailsFragment; any other fragment, or none, is left as it is.
        if (detail instanceof FastTrashDetailsFragment) {
            ((FastTrashDetailsFragment) detail).detailsListener = new TrashDetailsListener(this);
        }
    }
}
