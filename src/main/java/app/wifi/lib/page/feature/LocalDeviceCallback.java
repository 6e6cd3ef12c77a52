/*
 * Declares no methods, so types can implement it only as a marker.
 */
package app.wifi.lib.page.feature;

public interface LocalDeviceCallback {
}
