/*
 * Click handler that finishes the given activity; subclasses reuse it to close specific pages.
 */
package app.wifi.lib.page;

import android.app.Activity;
import android.view.View;

/** Closes a dialog-style page. */
public class CloseDialogClickListener implements View.OnClickListener {
    public final Activity activity;

    public CloseDialogClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
