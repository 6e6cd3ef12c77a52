/*
 * AlertDialog with a message and two buttons that share one listener. The listener tells the
 * buttons apart by its which argument, where BUTTON_POSITIVE is exit.
 */
package app.wifi.lib.page.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.zennora.lib.R;

/**
 * 测速中退出的确认框：退出 / 继续，两个按钮都交给 listener。
 */
public class ExitConfirmDialog extends AlertDialog {

    public ExitConfirmDialog(Context context, DialogInterface.OnClickListener listener) {
        super(context);
        setMessage(context.getString(R.string.speed_test_exit_message));
        setButton(BUTTON_POSITIVE, context.getString(R.string.speed_test_exit), listener);
        setButton(BUTTON_NEGATIVE, context.getString(R.string.speed_test_continue), listener);
    }
}
