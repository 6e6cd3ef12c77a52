/*
 * Runs the memory boost screen over a base activity. It adds a scan banner ad, logging of the
 * launch source, and routing to the shared result page for type 5. onSafeCreate prepares the
 * result ad and logs the source before the base creation, and onNewIntent logs again for intents
 * delivered to the running activity. initView builds the banner loader: its first successful load
 * refreshes the list and moves the indicator text into the list header. onResume starts loading
 * through loadBannerAd.
 */
package com.zennora.free.business.clean.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.clean.sdk.R;
import com.clean.sdk.boost.BaseBoostActivity;
import com.zennora.free.business.ad.ScanBannerAdLoader;
import com.zennora.free.business.clean.result.CommonResultActivity;
import com.zennora.free.business.main.MainActivity;
import com.zennora.lib.ad.BannerAdLoader;

import shared.framework.ad.source.data.CleanItem;
import shared.framework.function.stats.EventTracker;
import shared.framework.util.log.printer.AppLogger;
import shared.module.banner.callback.LoadListener;
import shared.module.clean.app.business.result.AdReportManager;
import shared.platform.app.context.holder.global.AppContext;

import java.util.List;

public class MemoryBoostActivity extends BaseBoostActivity {
    /**
     * The log tag is the simple class name plus a fixed suffix.
     */
    public static final String TAG = MemoryBoostActivity.class.getSimpleName() + ":rowan:boost";

    public BannerAdLoader bannerAdLoader;
    /**
     * Stays true until the first successful banner load, so the list and header change runs once
     * per activity instance.
     */
    public boolean firstLoad = true;

    public static Intent createIntent() {
        return new Intent(AppContext.context, MemoryBoostActivity.class);
    }

    @Override
    public void initView() {
        super.initView();
        bannerAdLoader = new ScanBannerAdLoader(this, "scan_page_banner", adContainer);
        bannerAdLoader.loadListener = new LoadListener() {
            @Override
            public void onLoadSuccess(List<CleanItem> list) {
                if (firstLoad) {
                    firstLoad = false;
                    if (listAdapter != null) {
                        listAdapter.notifyDataSetChanged();
                    }

                    TextView headerIndicator = headerView.findViewById(R.id.tv_indicator_in_header);
                    // If the header indicator is not yet visible, it takes the text of the
                    // separate indicator view, and that view is hidden, so only one indicator
                    // shows.
                    if (headerIndicator.getVisibility() != View.VISIBLE) {
                        headerIndicator.setVisibility(View.VISIBLE);
                        headerIndicator.setText(indicatorView.getText());
                        indicatorView.setVisibility(View.GONE);
                    }
                }
            }
        };
        bannerAdLoader.statKey = "speed_ad";
        getLifecycle().addObserver(bannerAdLoader);
    }

    @Override
    public void loadBannerAd() {
        // canLoadBanner is a base class flag. While it is false, no load is tried even if the
        // loader exists.
        if (!canLoadBanner) {
            return;
        }
        if (bannerAdLoader != null) {
            AppLogger.log("mqz", "load banner");
            bannerAdLoader.load();
        }
    }

    @Override
    public void onBoostFinished(long releasedSize, int releasedCount, float percent) {
        // jump to result
        Bundle bundle = new Bundle();
        // The released size, count and percent travel in the bundle under these keys to the result
        // page for type 5.
        bundle.putLong("extra_boost_released_freedsize", releasedSize);
        bundle.putInt("extra_boost_total_release_count", releasedCount);
        bundle.putFloat("extra_boost_released_percent", percent);
        startActivity(CommonResultActivity.createIntent(5, bundle));
        finish();
    }

    @Override
    public void onNothingToBoost() {
        // jump to result
        Bundle bundle = new Bundle();
        // With nothing to boost, the same three keys are sent with zeros, so the result page gets
        // a bundle of the same shape as after a boost.
        bundle.putInt("extra_boost_total_release_count", 0);
        bundle.putLong("extra_boost_released_freedsize", 0);
        bundle.putFloat("extra_boost_released_percent", 0);
        startActivity(CommonResultActivity.createIntent(5, bundle));
        finish();
    }

    @Override
    public void onBackPressed() {
        // An error from starting the main screen is logged under TAG instead of being thrown. The
        // base back handling is not called in this override.
        try {
            startActivity(MainActivity.createIntent());
        } catch (Throwable e) {
            AppLogger.logError(TAG, e);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        trackIntentSource(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadBannerAd();
    }

    @Override
    public void onSafeCreate(Bundle savedInstanceState) {
        AdReportManager.getInstance().prepare(this, 5, true);
        trackIntentSource(getIntent());
        super.onSafeCreate(savedInstanceState);
    }


    /**
     * 统计启动来源
     *
     * @param intent intent
     */
    public final void trackIntentSource(Intent intent) {
        // A null intent logs nothing. Each flag is checked on its own, so an intent that carries
        // both extras logs both events.
        if (intent == null) {
            return;
        }

        // 加速
        if (intent.getBooleanExtra("from_launcher", false)) {
            EventTracker.getInstance().onEvent("speed", "open_icon");
        }
        if (intent.getBooleanExtra("from_Local_push", false)) {
            EventTracker.getInstance().onEvent("push", "click");
        }
    }
}
