/*
 * WebViewClient that settles the browser page's loading hint. On success it cancels the pending
 * load timeout, hides the hint, and fills the title from the page when no preset title exists. On
 * a main-frame error it cancels the timeout and shows a network error with a reload action.
 */
package app.wifi.lib.page;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talrobex.framework.view.HintView;
import com.zennora.lib.R;
import com.zennora.lib.ui.BrowserActivity;

import app.frame.core.thread.AppHandler;

public class BrowserWebViewClient extends WebViewClient {
    public BrowserActivity activity;

    public BrowserWebViewClient(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // also called after an error or the timeout: keep the error shown
        if (activity.hintView.state == HintView.State.NETWORK_ERROR) {
            return;
        }
        // Cancelling here keeps the timeout task from firing after a successful load.
        AppHandler.handler.removeCallbacks(activity.loadTimeoutTask);
        activity.hintView.setVisibility(View.GONE);
        if (TextUtils.isEmpty(activity.title)) {
            activity.titleView.setText(view.getTitle());
        }
    }

    // called for main-frame errors only
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        AppHandler.handler.removeCallbacks(activity.loadTimeoutTask);
        activity.hintView.showState(HintView.State.NETWORK_ERROR,
                activity.getString(R.string.network_loading_error), activity.getString(R.string.re_load));
    }
}
