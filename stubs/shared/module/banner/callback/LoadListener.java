package shared.module.banner.callback;

import java.util.List;

import shared.framework.ad.source.data.CleanItem;

/**
 * Stand-in for the ad service's banner callback (not rebuilt here): told when a banner has loaded.
 */
public interface LoadListener {
    void onLoadSuccess(List<CleanItem> list);
}
