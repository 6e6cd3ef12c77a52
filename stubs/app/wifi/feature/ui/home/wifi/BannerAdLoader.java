package app.wifi.feature.ui.home.wifi;

import android.app.Activity;
import android.widget.FrameLayout;

/** Stand-in for the Wi-Fi dialogs' banner ad (ad service not rebuilt): the plain "AD" placeholder. */
public class BannerAdLoader extends com.zennora.lib.ad.BannerAdLoader {

    public BannerAdLoader(Activity activity, String adId, String adSite, String style, int widthPx, FrameLayout container) {
        super(activity, adId, container);
    }
}
