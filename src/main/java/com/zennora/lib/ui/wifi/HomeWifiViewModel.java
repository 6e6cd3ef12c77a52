package com.zennora.lib.ui.wifi;

import android.content.Context;
import android.net.wifi.WifiManager;

import app.wifi.feature.ui.home.wifi.WifiItem;

/** The current Wi-Fi from WifiManager's connection info; null when its name is unknown. */
public class HomeWifiViewModel {

    public static WifiItem currentWifi;

    public static void refresh(Context context) {
        String ssid = ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getSSID();
        currentWifi = ssid.equals(WifiManager.UNKNOWN_SSID) ? null : new WifiItem(ssid.replace("\"", ""));
    }
}
