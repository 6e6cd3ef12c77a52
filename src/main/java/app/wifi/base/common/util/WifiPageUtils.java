/*
 * Static helpers for Wi-Fi pages that all go through the global app context: dp conversion, sizing
 * a dialog-style window, formatted resource strings, event tracking and logging. applyDialogWidth
 * combines the screen width with dp2px to narrow a window by a margin.
 */
package app.wifi.base.common.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import app.frame.core.view.bar.StatusBarHelper;
import app.wifi.lib.page.feature.outer.OuterAd;
import shared.framework.function.stats.EventTracker;
import shared.framework.util.log.printer.AppLogger;
import shared.platform.app.context.holder.global.AppContext;

/**
 * Wi-Fi 页面通用工具：尺寸换算、弹窗宽度、文案、日志和打点。
 */
public class WifiPageUtils {

    public static Context getAppContext() {
        return AppContext.context;
    }

    public static int dp2px(int dp) {
        // Scales by display density and rounds to the nearest pixel; e.g. 10dp at density 2.75 is
        // 27.5, which rounds to 28px.
        return Math.round(dp * getAppContext().getResources().getDisplayMetrics().density);
    }

    /**
     * 弹窗式页面的窗口宽度 = 屏幕宽度 - dp。
     */
    public static void applyDialogWidth(Activity activity, int dp) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // dp is the total taken off the width, not a per-side margin; e.g. a 1080px screen with dp
        // 32 at density 3 gives 1080 - 96 = 984px.
        params.width = StatusBarHelper.getScreenWidth(activity) - dp2px(dp);
        activity.getWindow().setAttributes(params);
    }

    public static void showView(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static String formatString(int resId, Object... args) {
        return getAppContext().getString(resId, args);
    }

    public static void trackEvent(String category, String action) {
        EventTracker.getInstance().track(category, action);
    }

    /** 外部弹窗广告由广告服务加载（此处为替身，见 OuterAd） */
    public static void loadOuterAd(OuterAd ad, Object container, int count, Object listener) {
        ad.load();
    }

    public static void log(String tag, String msg) {
        AppLogger.log(tag, msg);
    }

    public static void logMessage(String msg) {
        // Logs under the fixed tag "wifi".
        AppLogger.log("wifi", msg);
    }
}
