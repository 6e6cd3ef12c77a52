package app.wifi.feature.ui.home.wifi;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/** Stand-in for the Wi-Fi dialogs' banner ad (ad service not rebuilt): the plain "AD" placeholder. */
public class BannerAdLoader {

    public final FrameLayout container;
    public final TextView adView;

    public BannerAdLoader(Activity activity, String adId, String adSite, String style, int widthPx, FrameLayout container) {
        this.container = container;
        adView = new TextView(activity);
        adView.setText("AD");
        adView.setGravity(Gravity.CENTER);
        adView.setBackgroundColor(Color.LTGRAY);
        adView.setLayoutParams(new FrameLayout.LayoutParams(widthPx, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void load() {
        container.removeAllViews();
        container.addView(adView);
    }

    public void destroy() {
        container.removeView(adView);
    }
}
