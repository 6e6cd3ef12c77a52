/*
 * Pushes each new LAN device list into the page's adapter and redraws the list.
 */
package app.wifi.lib.page;

import androidx.lifecycle.Observer;

import com.zennora.lib.ui.LocalAreaNetworkDeviceActivity;
import com.zennora.lib.ui.adapter.LocalDeviceAdapter;

import java.util.List;

import app.wifi.lib.page.core.LocalAreaNetStore.Device;

public class DeviceListObserver implements Observer<List<Device>> {
    public LocalAreaNetworkDeviceActivity activity;

    public DeviceListObserver(LocalAreaNetworkDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(List<Device> devices) {
        LocalDeviceAdapter adapter = activity.getDeviceAdapter();
        // Assigns the observed list itself to the adapter. notifyDataSetChanged then rebinds every
        // row.
        adapter.devices = devices;
        adapter.notifyDataSetChanged();
    }
}
