/*
 * Launches one of two screens based on the activity's selectedIndex, then finishes the shortcut
 * activity.
 */
package shared.module.clean.app.business.listener;

import android.view.View;

import com.zennora.free.business.clean.act.CoolingDownActivity;
import com.zennora.free.business.clean.act.MemoryBoostActivity;
import com.zennora.free.business.clean.act.OneKeyShortCutActivity;

/**
 * 一键快捷页的按钮：0 打开加速，1 打开降温。
 */
public class OneKeyClickListener implements View.OnClickListener {

    public final OneKeyShortCutActivity activity;

    public OneKeyClickListener(OneKeyShortCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only 1 is tested, so any other index, such as 2, also opens memory boost.
        activity.startActivity(activity.selectedIndex == 1 ? CoolingDownActivity.createIntent() : MemoryBoostActivity.createIntent());
        activity.finish();
    }
}
