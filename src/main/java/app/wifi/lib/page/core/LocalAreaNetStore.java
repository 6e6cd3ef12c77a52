/*
 * Singleton that lists LAN devices and publishes them as LiveData. scan sets SCANNING on the
 * calling thread. A background thread then adds this phone from DHCP info and each resolved ARP
 * row. Finally it posts to the main handler, which sets the device list and then DONE, in that
 * order.
 */
package app.wifi.lib.page.core;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.frame.core.thread.AppHandler;
import shared.platform.app.context.holder.global.AppContext;

/** This phone plus the ARP table (property lan.arp.file); sends nothing on the network. */
public final class LocalAreaNetStore {
    public static final LocalAreaNetStore INSTANCE = new LocalAreaNetStore();

    public enum ScanState { SCANNING, DONE }

    public static class Device {
        public String ip;
        public String mac;

        public Device(String ip, String mac) {
            this.ip = ip;
            this.mac = mac;
        }
    }

    /**
     * Kept private so only scan writes; the getters expose them as read-only LiveData.
     */
    private final MutableLiveData<List<Device>> deviceList = new MutableLiveData<>();
    private final MutableLiveData<ScanState> scanState = new MutableLiveData<>();

    public LiveData<List<Device>> getDeviceList() {
        return deviceList;
    }

    public LiveData<ScanState> getScanState() {
        return scanState;
    }

    // called on the main thread
    public void scan() {
        // setValue must run on the main thread, which is why scan has to be called there.
        scanState.setValue(ScanState.SCANNING);
        new Thread(() -> {
            List<Device> devices = new ArrayList<>();
            WifiManager wifi = (WifiManager) AppContext.context.getSystemService(Context.WIFI_SERVICE);
            DhcpInfo dhcp = wifi.getDhcpInfo();
            // without Wi-Fi the phone is not on the LAN
            if (dhcp != null && dhcp.ipAddress != 0) {
                // The IP is formatted from DHCP's little-endian int; the MAC comes from the
                // current WifiInfo.
                devices.add(new Device(Formatter.formatIpAddress(dhcp.ipAddress), wifi.getConnectionInfo().getMacAddress()));
            }
            // try-with-resources closes the reader even when a read throws.
            try (BufferedReader reader = new BufferedReader(new FileReader(System.getProperty("lan.arp.file", "/proc/net/arp")))) {
                String line = reader.readLine(); // header
                while ((line = reader.readLine()) != null) {
                    // IP, type, flags, MAC, mask, device; flags 0x0: unresolved
                    String[] cols = line.trim().split("\\s+");
                    // A row needs at least four columns because the MAC is at index 3; e.g. a row
                    // with flags 0x2 becomes Device(column 1, column 4), and a row with 0x0 is
                    // skipped.
                    if (cols.length > 3 && !"0x0".equals(cols[2])) {
                        devices.add(new Device(cols[0], cols[3]));
                    }
                }
            } catch (IOException e) {
                // no ARP table: this phone only
            }
            // LiveData setValue throws when called from this worker thread, so the results go
            // through the main handler.
            AppHandler.handler.post(() -> {
                deviceList.setValue(devices);
                scanState.setValue(ScanState.DONE);
            });
        }).start();
    }
}
