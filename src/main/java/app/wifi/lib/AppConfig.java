/*
 * Mutable static settings shared across pages: status bar color and VIP flag.
 */
package app.wifi.lib;

import android.graphics.Color;

public class AppConfig {
    /** 页面状态栏颜色（已解析的颜色值） */
    public static int statusBarColor = Color.parseColor("#1E6FF2");
    /** 会员可免广告；未购买 */
    public static boolean vipActive = false;
}
