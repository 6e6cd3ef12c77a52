package app.wifi.feature.ui;

import android.app.Activity;

/** Same as the result page's close. */
public class CloseDialogClickListener extends app.wifi.lib.page.CloseDialogClickListener {
    public CloseDialogClickListener(Activity activity) {
        super(activity);
    }
}
