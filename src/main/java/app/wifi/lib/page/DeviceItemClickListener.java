/*
 * Shows a long toast with a LAN device's IP and MAC when its list row is clicked.
 */
package app.wifi.lib.page;

import android.view.View;
import android.widget.Toast;

import com.zennora.lib.R;
import com.zennora.lib.ui.LocalAreaNetworkDeviceActivity;

import app.wifi.lib.page.core.LocalAreaNetStore.Device;

public class DeviceItemClickListener implements View.OnClickListener {
    public LocalAreaNetworkDeviceActivity activity;

    public DeviceItemClickListener(LocalAreaNetworkDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The clicked view's tag must hold a Device; a tag of another type fails the cast.
        Device device = (Device) v.getTag();
        Toast.makeText(activity, activity.getString(R.string.lan_device_info, device.ip, device.mac), Toast.LENGTH_LONG).show();
    }
}
