package app.wifi.lib.page.feature.outer;

/**
 * Stand-in for an outer (popup) ad of the ad service (not rebuilt here): load() only marks it loaded.
 */
public class OuterAd {
    public boolean loaded;

    public void load() {
        loaded = true;
    }
}
