package sdk.content.feed.lib.core.util;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

import app.wifi.base.common.util.WifiPageUtils;

public class ViewUtils {

    public static int dp2px(float dp) {
        return WifiPageUtils.dp2px(Math.round(dp));
    }

    /** Grows the view's touch area by px on each side, once the parent is laid out. */
    public static void expandTouchArea(View view, int px) {
        View parent = (View) view.getParent();
        parent.post(() -> {
            Rect area = new Rect();
            view.getHitRect(area);
            area.inset(-px, -px);
            parent.setTouchDelegate(new TouchDelegate(area, view));
        });
    }
}
