/*
 * Dispatches the result page's action button on the page's uiStyle code. It finishes the result
 * page afterwards in every case, so a code not listed only closes the page.
 */
package app.wifi.lib.page;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.zennora.lib.ui.WifiConnectResultActivity;
import com.zennora.lib.ui.WifiSmartConnectActivity;
import com.zennora.lib.ui.WifiSpeedUpActivity;
import com.zennora.lib.ui.wifi.HomeWifiViewModel;

/** 134/137 speed up, 135 connect again, 138 Wi-Fi settings; then closes the result page. */
public class SpeedupClickListener implements View.OnClickListener {
    public final WifiConnectResultActivity activity;

    public SpeedupClickListener(WifiConnectResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (activity.uiStyle) {
            case 134:
            case 137:
                activity.startActivity(new Intent(activity, WifiSpeedUpActivity.class));
                break;
            case 135:
                HomeWifiViewModel.refresh(activity);
                // Relaunches the connect page with one more attempt counted, passing 142 as the
                // last argument; e.g. tryCount 1 starts attempt 2.
                WifiSmartConnectActivity.start(activity, activity.tryCount + 1, 142);
                break;
            case 138:
                activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                break;
        }
        activity.finish();
    }
}
