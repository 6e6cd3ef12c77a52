/*
 * Retry action of the browser error view. It clears the timed-out flag, shows loading, re-arms a
 * 10-second timeout and reloads the page URL.
 */
package app.wifi.lib.page;

import android.view.View;

import com.talrobex.framework.view.HintView;
import com.zennora.lib.ui.BrowserActivity;

import app.frame.core.thread.AppHandler;

public class ErrorRetryListener implements View.OnClickListener {
    public BrowserActivity activity;

    public ErrorRetryListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.timedOut = false;
        activity.hintView.showState(HintView.State.LOADING, "", "");
        // armed before loading, so that a finished load cancels it
        AppHandler.handler.postDelayed(activity.loadTimeoutTask, 10000L);
        activity.webView.loadUrl(activity.url);
    }
}
