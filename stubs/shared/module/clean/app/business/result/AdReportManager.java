package shared.module.clean.app.business.result;

import android.content.Context;

import shared.framework.ad.source.data.CleanItem;

/**
 * Stand-in for the result pages' ad cache (the ad service is not rebuilt here):
 * prepare(.., true) caches one placeholder ad for the coming result page, false caches none.
 */
public class AdReportManager {

    private static final AdReportManager INSTANCE = new AdReportManager();

    public CleanItem cachedAd;

    public static AdReportManager getInstance() {
        return INSTANCE;
    }

    public void prepare(Context context, int pageType, boolean preload) {
        cachedAd = preload ? new CleanItem() : null;
    }
}
