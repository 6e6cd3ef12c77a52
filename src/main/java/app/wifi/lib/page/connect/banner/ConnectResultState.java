/*
 * Holds the last connection outcome code in one shared static field.
 */
package app.wifi.lib.page.connect.banner;

public class ConnectResultState {
    public static int result;
}
