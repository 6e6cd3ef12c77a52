/*
 * Adds a banner ad under the result text of CommonResultFragment. newInstance is declared again so
 * that the arguments land on this subclass rather than its parent.
 */
package com.zennora.free.business.clean.result;

import android.os.Bundle;
import android.view.View;

import com.zennora.free.business.ad.ScanBannerAdLoader;
import com.zennora.intelligence.R;
import com.zennora.lib.ad.BannerAdLoader;

/**
 * 有缓存广告时的结果：清理结果加上广告。
 */
public class ScreenAdFragment extends CommonResultFragment {

    public static ScreenAdFragment newInstance(Bundle args) {
        ScreenAdFragment fragment = new ScreenAdFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        BannerAdLoader adLoader = new ScanBannerAdLoader(getActivity(), "result_page", view.findViewById(R.id.result_ad_container));
        // The loader observes the view lifecycle, not the fragment's, so its events follow this
        // view, which can be destroyed while the fragment stays alive.
        getViewLifecycleOwner().getLifecycle().addObserver(adLoader);
        adLoader.load();
    }
}
