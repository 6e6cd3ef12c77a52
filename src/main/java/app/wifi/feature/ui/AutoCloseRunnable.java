package app.wifi.feature.ui;

import android.content.Context;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiManager;

import com.zennora.lib.ui.WifiSmartConnectActivity;

import app.wifi.lib.page.connect.banner.ConnectResultState;

/** Ends the connecting phase: records the outcome, then the reward video (its close opens the result page). */
public class AutoCloseRunnable implements Runnable {
    public final WifiSmartConnectActivity activity;

    public AutoCloseRunnable(WifiSmartConnectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isActivityDestroyed()) {
            return;
        }
        WifiManager wifi = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // 1 connected, 2 Wi-Fi off, 3 Wi-Fi on but not connected
        ConnectResultState.result = !wifi.isWifiEnabled() ? 2
                : wifi.getConnectionInfo().getSupplicantState() == SupplicantState.COMPLETED ? 1 : 3;
        activity.getRewardAdHelper().show(activity);
    }
}
