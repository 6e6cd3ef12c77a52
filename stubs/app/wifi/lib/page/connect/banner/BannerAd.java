package app.wifi.lib.page.connect.banner;

import android.app.Activity;
import android.widget.FrameLayout;

import app.wifi.feature.ui.home.wifi.BannerAdLoader;

/** Stand-in for the connect result banner ad (ad service not rebuilt): the plain "AD" placeholder. */
public class BannerAd extends BannerAdLoader {

    public BannerAd(Activity activity, String adId, String adSite, String style, int widthPx, FrameLayout container) {
        super(activity, adId, adSite, style, widthPx, container);
    }
}
