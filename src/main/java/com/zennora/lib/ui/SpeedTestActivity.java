/*
 * Speed-test screen that styles the base tester's views and places a rewarded video between a
 * finished test and its result page. When a test finishes, the result is stored, the reward flag
 * is cleared and the ad is shown; if showAd returns false, the result page opens at once. After
 * the ad closes, a recorded reward leads to the result page. Without a reward, a RewardDialog
 * opens: onAdRetry resets and reruns the test, and onExitRequested finishes the activity. The ad
 * manager is preloaded through prepareAd and marked destroyed in onDestroy.
 */
package com.zennora.lib.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.talrobex.framework.view.NaviBar;
import com.talrobex.function.speed.BaseSpeedTestActivity;
import com.talrobex.function.speed.data.SpeedTestResultData;
import com.talrobex.function.speed.view.SpeedTestButton;
import com.talrobex.function.speed.view.SpeedTestDashboardView;
import com.zennora.lib.R;
import com.zennora.lib.ui.result.WifiResultActivity;

import shared.framework.function.stats.EventTracker;
import app.wifi.lib.page.ExitConfirmListener;
import app.wifi.lib.page.core.AdManager;
import app.wifi.lib.page.dialog.ExitConfirmDialog;
import app.wifi.lib.page.dialog.RewardDialog;

import kotlin.Pair;

/**
 * 测速页面
 */
public final class SpeedTestActivity extends BaseSpeedTestActivity implements AdManager.Listener, RewardDialog.Listener {
    /**
     * Built eagerly with fixed scene and position names and the preload flag off. Its listener is
     * set in onSafeCreate.
     */
    public final AdManager rewardAdController = new AdManager("speed_test_reward_video", "ad_test_wifi", false);
    /**
     * Holds the latest result; navigateToResult does nothing while it is null.
     */
    public SpeedTestResultData speedTestResult;
    /**
     * Set only by onRewardEarned and cleared per result. While false, closing the ad shows
     * RewardDialog instead of the result page.
     */
    public boolean adWatched;
    @Override
    public void setupBackground(View view) {
        setSysBarColor(Color.parseColor("#44CE57"));
        if (null != view) view.setBackgroundResource(R.drawable.speed_test_background);
    }

    @Override
    public void setupDashboard(SpeedTestDashboardView view) {
        if (null != view) {
            view.setDashboardRes(R.drawable.speed_test_dashboard);
            view.setPointerRes(R.drawable.speed_test_dashboard_pointer);
            view.setTextColor(ContextCompat.getColor(this, R.color.white));
            view.setShowDashboardSpeedTitle(true);
        }
    }

    @Override
    public void setupNaviBar(NaviBar naviBar) {
        if (null != naviBar) {
            naviBar.setTitle(getString(R.string.net_test_title));
        }
    }

    @Override
    public void setupTestButton(SpeedTestButton button) {
        if (null != button) {
            button.setTextColor(Color.parseColor("#08D2B0"));
            button.setBackgroundColor(Color.parseColor("#B8E7EB"));
            button.setProgressColor(Color.parseColor("#468BFF"));
        }
    }
    @Override public void showExitDialog() {
            new ExitConfirmDialog(this, new ExitConfirmListener(this)).show();
    }

    @Override
    public void prepareAd() {
        rewardAdController.preloadAd(this);
    }

    /**
     * 测速结果回调：先尝试展示激励视频，未能展示时直接进入结果页。
     *
     * @param result 测速数据结果
     */
    @Override
    public void onSpeedTestResult(SpeedTestResultData result) {
        speedTestResult = result;
        // Cleared here and set back to true in onResume.
        pageActive = false;
        adWatched = false;
        // When showAd returns false, the result page opens directly instead of waiting for
        // onAdClose.
        if (!rewardAdController.showAd(this)){
            navigateToResult();
        }
    }

    public final void navigateToResult() {
        if (speedTestResult != null) {
            // Starts the result page with request code 601, passing speed and bandwidth as extras.
            WifiResultActivity.Companion.start(this, 601,
                    new Pair<>("extra_network_speed", speedTestResult.speed),
                    new Pair<>("extra_network_bandwidth", speedTestResult.bandwidth)
            );
        }
    }

    @Override
    public void onSpeedTestFinish() {
        // The result is handed on first; then the test state is cleared and the button goes back
        // to the start label with zero progress.
        onSpeedTestResult(speedTester.result);
        testing = false;
        testButton.setText(R.string.net_test_start_test);
        testButton.setProgress(0.0f);
    }

    @Override
    public void onAdShow() {

    }

    @Override
    public void onAdClose() {
        // Without a reward the dialog is shown instead, so the result page is reached only through
        // a reward or a rerun.
        if (!adWatched) {
            RewardDialog rewardDialog = new RewardDialog(this, 17);
            rewardDialog.listener = this;
            rewardDialog.show();
        }else{
            navigateToResult();
        }
    }

    @Override
    public void onAdLoadResult(boolean success) {

    }

    @Override
    public void onResume() {
        super.onResume();
        pageActive = true;
    }


    @Override
    public void onAdRetry() {
        // A retry reruns the whole test rather than showing the ad again. The next result goes
        // through onSpeedTestResult and tries the ad once more.
        resetTest();
        startTest();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        rewardAdController.destroyed = true;
    }

    @Override
    public void onSafeCreate(Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        rewardAdController.listener = this;
        EventTracker.getInstance().track("test_wifi", "show");
    }

    @Override
    public void onRewardEarned() {
        adWatched = true;
    }
    @Override
    public void onExitRequested() {
        finish();
    }
}
