package app.wifi.lib.page.feature.outer;

/**
 * Stand-in for an outer (popup) ad of the ad service (not rebuilt here): nothing to load or show.
 */
public class OuterAd {

    public void load() {
    }
}
