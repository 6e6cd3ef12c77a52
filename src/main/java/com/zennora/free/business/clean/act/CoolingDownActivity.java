/*
 * Hosts the cooling check screen on top of a base activity and adds a scan banner ad and routing
 * of the check result. onSafeCreate logs a push click when the launch intent says so and prepares
 * the result ad before the base creation runs. initView then builds the banner loader and binds it
 * to the lifecycle, and onResume asks it to load. When the check ends, the user goes either to the
 * shared result page or to the snow animation screen, and the back key goes to the main screen.
 */
package com.zennora.free.business.clean.act;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.clean.sdk.cooling.BaseCoolingActivity;
import com.zennora.free.business.ad.ScanBannerAdLoader;
import com.zennora.free.business.clean.result.CommonResultActivity;
import com.zennora.free.business.main.MainActivity;
import com.zennora.free.business.setting.CoolingSettingActivity;
import com.zennora.lib.ad.BannerAdLoader;

import shared.framework.function.stats.EventTracker;
import shared.module.clean.app.business.result.AdReportManager;
import shared.platform.app.context.holder.global.AppContext;

public class CoolingDownActivity extends BaseCoolingActivity {

    /**
     * Stays null until initView runs, which is why onResume checks it before loading.
     */
    @Nullable
    public BannerAdLoader bannerAdLoader;

    public static final int DEFAULT_COUNT = 0;

    @Override
    public void initView() {
        super.initView();

        bannerAdLoader = new ScanBannerAdLoader(this, "scan_page_banner", adContainer);
        bannerAdLoader.statKey = "cooling_ad";
        getLifecycle().addObserver(bannerAdLoader);
    }

    /**
     * Builds the launch intent from the app-wide context with the local push flag set to false, so
     * onSafeCreate logs no push click for it.
     */
    public static Intent createIntent() {
        Intent intent = new Intent(AppContext.context, CoolingDownActivity.class);
        intent.putExtra("from_Local_push", false);
        return intent;
    }

    @Override
    public void openSettings() {
        startActivity(new Intent(this, CoolingSettingActivity.class));
    }

    @Override
    public void onCheckFinished(boolean isSnow, int heatProblemKey) {
        // When isSnow is true, the result page for type 6 opens at once with a hot count of
        // DEFAULT_COUNT (0). Otherwise the snow screen receives the heat problem key, and a
        // cooling set event is logged.
        if (isSnow) {
            Bundle bundle = new Bundle();
            bundle.putInt("extra_hot_count", DEFAULT_COUNT);
            startActivity(CommonResultActivity.createIntent(6, bundle));
            finish();
        } else {
            Intent intent = new Intent();
            intent.setClass(this, CoolingSnowActivity.class);
            intent.putExtra("heat_problem_key", heatProblemKey);
            startActivity(intent);

            EventTracker.getInstance().onEvent("cooling", "set");
        }
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (bannerAdLoader != null) {
            bannerAdLoader.load();
        }
    }

    @Override
    public void onBackPressed() {
        // The main screen is started before the base back handling runs for this activity.
        startActivity(MainActivity.createIntent());
        super.onBackPressed();
    }

    @Override
    public void onSafeCreate(@Nullable Bundle savedInstanceState) {
        if (getIntent().getBooleanExtra("from_Local_push", false)) {
            EventTracker.getInstance().onEvent("push", "click");
        }
        // The result ad is prepared for page type 6 ahead of the base creation. The same type is
        // later passed to CommonResultActivity.
        AdReportManager.getInstance().prepare(this, 6, true);
        super.onSafeCreate(savedInstanceState);
    }
}
