/*
 * Handles both buttons of the speed test exit dialog. Only BUTTON_POSITIVE finishes the page; any
 * other button leaves the page open while the AlertDialog dismisses itself.
 */
package app.wifi.lib.page;

import android.content.DialogInterface;

import com.zennora.lib.ui.SpeedTestActivity;

/**
 * 测速退出确认：确认时关闭测速页，继续时什么都不做。
 */
public class ExitConfirmListener implements DialogInterface.OnClickListener {

    public final SpeedTestActivity activity;

    public ExitConfirmListener(SpeedTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            activity.finish();
        }
    }
}
