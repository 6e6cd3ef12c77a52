/*
 * AlertDialog that is its own button listener and forwards the choice to the Listener stored in
 * the public field. That field must be set before a button is pressed, or onClick throws
 * NullPointerException.
 */
package app.wifi.lib.page.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.zennora.lib.R;

/**
 * 没看完激励视频时的弹框：再来一次 → onAdRetry，退出 → onExitRequested。style 17 为测速，其余为加速。
 */
public class RewardDialog extends AlertDialog implements DialogInterface.OnClickListener {

    public Listener listener;

    public RewardDialog(Context context, int style) {
        super(context);
        setMessage(context.getString(style == 17 ? R.string.reward_dialog_test : R.string.reward_dialog_speed_up));
        setButton(BUTTON_POSITIVE, context.getString(R.string.reward_again), this);
        setButton(BUTTON_NEGATIVE, context.getString(R.string.speed_test_exit), this);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == BUTTON_POSITIVE) {
            listener.onAdRetry();
        } else {
            listener.onExitRequested();
        }
    }

    public interface Listener {
        void onAdRetry();

        void onExitRequested();
    }
}
