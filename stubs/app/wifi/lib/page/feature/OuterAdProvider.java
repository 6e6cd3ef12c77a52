package app.wifi.lib.page.feature;

import app.wifi.lib.page.feature.outer.OuterAd;

/** Stand-in for the ad service's outer-ad slots (not rebuilt here): a new placeholder OuterAd each. */
public class OuterAdProvider {

    public static class Holder {
        public static OuterAd wifiAccelerateAd() {
            return new OuterAd();
        }

        public static OuterAd wifiFindAd() {
            return new OuterAd();
        }
    }
}
