/*
 * In-app web viewer that reads a URL and optional title, back label and back mode from the
 * launching Intent, configures a WebView and loads the URL while a loading hint is shown. A
 * 10-second timeout task, posted on the shared AppHandler, stops loading and switches the hint
 * view to a network-error state with a reload action, unless it is removed first. onDestroy
 * removes that task and destroys the WebView. Back presses step through the WebView history before
 * leaving the page.
 */
package com.zennora.lib.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrobex.framework.base.BaseFrameActivity;
import com.talrobex.framework.view.HintView;
import com.zennora.lib.R;

import app.frame.core.thread.AppHandler;
import shared.framework.util.log.printer.AppLogger;
import app.frame.core.view.bar.StatusBarHelper;
import shared.framework.function.stats.EventTracker;
import shared.platform.app.context.holder.global.AppContext;
import app.wifi.lib.page.BackClickListener;
import app.wifi.lib.page.BrowserWebViewClient;
import app.wifi.lib.page.CloseBrowserListener;
import app.wifi.lib.page.ErrorRetryListener;

/**
 * 内置浏览器页面
 */
public class BrowserActivity extends BaseFrameActivity {

    public WebView webView;
    public TextView titleView;
    public HintView hintView;
    public TextView closeButton;
    public ImageView backButton;
    public String title = null;
    public String url = "";
    /**
     * Set only by loadTimeoutTask; nothing in this class resets it.
     */
    public boolean timedOut = false;//大于10秒没有加载完成时显示网络错误
    public Runnable loadTimeoutTask = new Runnable() {
        @Override
        public void run() {
            timedOut = true;
            // The view calls are wrapped because the task can run after the views are torn down.
            // Any failure is only logged.
            try {
                webView.stopLoading();
                hintView.setVisibility(View.VISIBLE);
                titleView.setText("");
                hintView.showState(HintView.State.NETWORK_ERROR, getString(R.string.network_loading_error), getString(R.string.re_load));
            } catch (Throwable e) {
                AppLogger.log("browserAlger", "stopLoading after destroyedview");
            }
        }
    };
    public boolean destroyed = false;

    @Override
    public boolean checkPrivacy() {
        return true;
    }

    /**
     * Sets only the URL and an empty STAT_TYPE. No show event is tracked, and the title, back
     * label and back mode keep their defaults.
     */
    public static Intent createIntent(String url) {
        Intent intent = new Intent(AppContext.context, BrowserActivity.class);
        intent.putExtra("ARG_URL", url);
        intent.putExtra("STAT_TYPE", "");
        return intent;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // webView is assigned before the timeout is posted, so a null webView also means no
        // timeout is pending.
        if (webView != null) {
            // The callback is removed before destroy so that the timeout cannot reach a destroyed
            // WebView.
            AppHandler.handler.removeCallbacks(loadTimeoutTask);
            webView.destroy();
        }
    }

    @Override
    public void onSafeCreate(Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        StatusBarHelper.setLightStatusBar(this);
        StatusBarHelper.setWhiteStatusBar(this);
        closeButton = findViewById(R.id.tv_close);
        backButton = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tv_caption);
        hintView = findViewById(R.id.hint);
        View spaceView = findViewById(R.id.space);
        // The spacer is sized to the status bar height so that the content below starts under the
        // bar.
        int statusBarHeight = StatusBarHelper.getStatusBarHeight(mContext);
        ViewGroup.LayoutParams layoutParams = spaceView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        spaceView.setLayoutParams(layoutParams);
        final Intent intent = getIntent();
        url = intent.getStringExtra("ARG_URL");
        title = intent.getStringExtra("ARG_TITLE");
        intent.getStringExtra("ARG_TOKEN");
        titleView.setText(title);
        intent.getBooleanExtra("SHOW_PROGRESSBAR", false);
        String type = intent.getStringExtra("STAT_TYPE");
        // A show event is tracked only for a non-empty STAT_TYPE. createIntent passes an empty
        // one, so pages opened through it are not tracked.
        if (!TextUtils.isEmpty(type)) {
            EventTracker.getInstance().track(type, "show");
        }
        webView = findViewById(R.id.webview);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // 以概览模式加载页面
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);  //将图片调整到适合WebView的大小
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webView.requestFocus(View.FOCUS_DOWN);

        // Compatibility mode lets an HTTPS page load some insecure subresources, such as images,
        // while still blocking others.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // These three interface names are removed from the page's JavaScript environment, since
        // JavaScript is enabled above.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new BrowserWebViewClient(this));

        String backName = getIntent().getStringExtra("key_back_name");
        if (backName != null && !backName.isEmpty()) {
            closeButton.setText(backName);
        }

        // With key_back_event set, the back arrow is shown with BackClickListener and the close
        // text becomes INVISIBLE, which keeps its layout space. Otherwise only the close text gets
        // a listener, CloseBrowserListener.
        final boolean returnUseEvent = getIntent().getBooleanExtra("key_back_event", false);
        if (returnUseEvent) {
            backButton.setVisibility(View.VISIBLE);
            closeButton.setVisibility(View.INVISIBLE);
            backButton.setOnClickListener(new BackClickListener(this));
        } else {
            closeButton.setOnClickListener(new CloseBrowserListener(this));
        }
        hintView.setErrorListener(new ErrorRetryListener(this));

        hintView.showState(HintView.State.LOADING, "", "");
        webView.loadUrl(url);

        // The timeout fires 10000 ms after loading starts unless the task is removed before then;
        // onDestroy is one place that removes it.
        AppHandler.handler.postDelayed(loadTimeoutTask, 10000L);
    }

    @Override
    public void onBackPressed() {
        // While the WebView has history, back goes to the previous page. Only with no history left
        // does the activity handle back itself.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
