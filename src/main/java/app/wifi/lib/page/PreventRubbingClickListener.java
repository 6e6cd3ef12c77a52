/*
 * Builds an http URL from the DHCP gateway address and opens it in the in-app browser page.
 */
package app.wifi.lib.page;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;
import android.view.View;

import com.zennora.lib.ui.BrowserActivity;
import com.zennora.lib.ui.LocalAreaNetworkDeviceActivity;

/** 防蹭网: opens the router (gateway) admin page in the browser */
public class PreventRubbingClickListener implements View.OnClickListener {
    public LocalAreaNetworkDeviceActivity activity;

    public PreventRubbingClickListener(LocalAreaNetworkDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WifiManager wifi = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        activity.startActivity(BrowserActivity.createIntent("http://" + Formatter.formatIpAddress(wifi.getDhcpInfo().gateway)));
    }
}
