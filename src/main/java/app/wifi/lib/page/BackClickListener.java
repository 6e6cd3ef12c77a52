/*
 * Sends a click to the browser page's onBackPressed, which is the same path the system back key
 * takes.
 */
package app.wifi.lib.page;

import android.view.View;

import com.zennora.lib.ui.BrowserActivity;

public class BackClickListener implements View.OnClickListener {
    public BrowserActivity activity;

    public BackClickListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
