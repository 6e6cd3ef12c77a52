/*
 * Closes the browser page by finishing it, like any dialog-style page.
 */
package app.wifi.lib.page;

import com.zennora.lib.ui.BrowserActivity;

public class CloseBrowserListener extends CloseDialogClickListener {

    public CloseBrowserListener(BrowserActivity activity) {
        super(activity);
    }
}
