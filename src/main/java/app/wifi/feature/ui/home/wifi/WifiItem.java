/*
 * Holds the name of one Wi-Fi entry.
 */
package app.wifi.feature.ui.home.wifi;

public class WifiItem {
    public final String name;

    public WifiItem(String name) {
        this.name = name;
    }
}
