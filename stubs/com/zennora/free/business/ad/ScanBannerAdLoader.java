package com.zennora.free.business.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.zennora.lib.ad.BannerAdLoader;

/**
 * Stand-in for the scan pages' banner ad (not rebuilt here); see BannerAdLoader.
 */
public class ScanBannerAdLoader extends BannerAdLoader {

    public ScanBannerAdLoader(Activity activity, String placement, ViewGroup container) {
        super(activity, placement, container);
    }
}
