/*
 * Sets the LAN page title from the scan state. SCANNING shows a scanning text; any other state
 * shows a done text with the adapter's current item count.
 */
package app.wifi.lib.page;

import androidx.lifecycle.Observer;

import com.zennora.lib.R;
import com.zennora.lib.ui.LocalAreaNetworkDeviceActivity;

import app.wifi.lib.page.core.LocalAreaNetStore.ScanState;

public class ScanStateObserver implements Observer<ScanState> {
    public LocalAreaNetworkDeviceActivity activity;

    public ScanStateObserver(LocalAreaNetworkDeviceActivity activity) {
        this.activity = activity;
    }

    // the device list arrives before DONE
    @Override
    public void onChanged(ScanState state) {
        activity.setTitle(state == ScanState.SCANNING ? activity.getString(R.string.lan_scanning)
                : activity.getString(R.string.lan_scan_done, activity.getDeviceAdapter().getItemCount()));
    }
}
