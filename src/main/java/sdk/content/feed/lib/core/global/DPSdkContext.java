/*
 * Static helpers for the content SDK. They hold the shared context and luck listener, build the
 * form body of an article request, style the status bar, and fetch the luck view from DPLuck.
 */
package sdk.content.feed.lib.core.global;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.sdk.dp.DPLuck;
import com.bytedance.sdk.dp.IDPLuckListener;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import app.frame.core.view.bar.StatusBarHelper;
import sdk.content.feed.lib.core.network.RequestParams;

public class DPSdkContext {
    public static Context appContext;
    public static IDPLuckListener luckListener;

    /** Form body of an article info request. */
    public static String buildRequestBody(RequestParams params) {
        // A null category is sent as an empty value. URL-encoding keeps spaces or an & inside the
        // category from breaking the form; for example, groupId 42 and category "a b" give
        // group_id=42&category=a+b.
        String category = params.category == null ? "" : params.category;
        return "group_id=" + params.groupId + "&category=" + URLEncoder.encode(category, StandardCharsets.UTF_8);
    }

    /** Light icons on a dark bar. */
    public static void setDarkStatusBar(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Clearing only the light-status-bar bit leaves every other system UI flag that is already
        // set unchanged.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void setLightStatusBar(Activity activity) {
        StatusBarHelper.setLightStatusBar(activity);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        // color is an ARGB int, as Window.setStatusBarColor expects.
        activity.getWindow().setStatusBarColor(color);
    }

    public static View getLuckView(Activity activity, String scene) {
        return DPLuck.getView(activity, scene);
    }
}
