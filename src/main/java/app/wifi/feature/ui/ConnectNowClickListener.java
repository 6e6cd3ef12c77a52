/*
 * Click handler that starts a connect attempt. It refreshes the home Wi-Fi model, switches the
 * page to its connecting state and arms the page's timeout, then asks WifiManager to reconnect.
 */
package app.wifi.feature.ui;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.view.View;

import com.zennora.lib.ui.WifiSmartConnectActivity;
import com.zennora.lib.ui.wifi.HomeWifiViewModel;

/** Connect now: connecting state, timeout, then asks the system to reconnect. */
public class ConnectNowClickListener implements View.OnClickListener {
    public final WifiSmartConnectActivity activity;

    public ConnectNowClickListener(WifiSmartConnectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HomeWifiViewModel.refresh(activity);
        activity.showConnectingState();
        activity.scheduleTimeout();
        ((WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).reconnect();
    }
}
