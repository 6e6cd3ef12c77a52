/*
 * Static helpers for an activity's status bar color and icon style, screen metrics, the OS release
 * string, and short toasts. Toasts resolve text through the global app context and are always
 * posted to the shared main-thread handler, so callers on any thread get the same result.
 */
package app.frame.core.view.bar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.frame.core.thread.AppHandler;
import shared.platform.app.context.holder.global.AppContext;

/**
 * 状态栏与屏幕尺寸工具。
 */
public class StatusBarHelper {

    /**
     * @param colorRes 颜色资源 id
     */
    public static void setStatusBarColor(Activity activity, int colorRes) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }

    /**
     * 浅色状态栏：图标和文字变深色。
     */
    public static void setLightStatusBar(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // ORs the flag into the current flags instead of replacing them, so system UI flags that
        // are already set stay set.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void setWhiteStatusBar(Activity activity) {
        activity.getWindow().setStatusBarColor(Color.WHITE);
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's status_bar_height dimen by name. getIdentifier returns 0 when no
        // such resource exists, and that case yields a height of 0 instead of a lookup exception.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static final SystemInfo systemInfo = new SystemInfo();

    public static class SystemInfo {
        public String getVersion() {
            return Build.VERSION.RELEASE;
        }
    }

    public static void showMessage(int stringRes) {
        // The string is resolved on the calling thread; only the toast itself is posted.
        showMessage(AppContext.context.getString(stringRes));
    }

    // toast；任意线程可调用，在主线程显示
    public static void showMessage(String message) {
        AppHandler.handler.post(() -> Toast.makeText(AppContext.context, message, Toast.LENGTH_SHORT).show());
    }
}
