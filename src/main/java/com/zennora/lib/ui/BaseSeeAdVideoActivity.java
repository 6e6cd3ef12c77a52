/*
 * Base activity for pages that show a rewarded video ad and then run a subclass's completion step.
 * On create it sets the layout and status bar, has a lazily built AdManager preload, and then
 * registers itself as that manager's listener. startAdFlow resets the reward flag and shows the
 * ad. When the ad closes, onAdClose either calls onAdFlowComplete or opens a RewardDialog that
 * reports back to this activity. onDestroy marks the manager as destroyed.
 */
package com.zennora.lib.ui;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.CallSuper;

import com.talrobex.framework.base.BaseFrameActivity;

import app.wifi.lib.AppConfig;
import app.wifi.lib.page.core.AdManager;
import app.wifi.lib.page.dialog.RewardDialog;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * 看激励视频页面基类：子类调用startAdFlow展示广告，页面创建时预加载广告。
 */
public abstract class BaseSeeAdVideoActivity extends BaseFrameActivity implements AdManager.Listener, RewardDialog.Listener {

    /**
     * Cleared by startAdFlow and set by onRewardEarned. onAdClose reads it to choose between
     * completing the flow and opening RewardDialog.
     */
    public boolean adWatched = false;

    /**
     * The manager is built on first access, which here is in onSafeCreate. The subclass getters
     * getAdScene, getAdPosition and shouldPreloadAd are called at that point, not during
     * construction.
     */
    public final Lazy<AdManager> adManagerLazy = LazyKt.lazy(new Function0<AdManager>() {
        @Override
        public AdManager invoke() {
            return new AdManager(getAdScene(), getAdPosition(), shouldPreloadAd());
        }
    });

    public final AdManager getAdManager() {
        return adManagerLazy.getValue();
    }

    public abstract String getAdPosition();

    public abstract int getDialogStyle();

    public abstract int getLayoutRes();

    @CallSuper
    public void setupStatusBar() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setStatusBarColor(AppConfig.statusBarColor);
    }

    public abstract void onAdFlowComplete();

    public abstract String getAdScene();

    @Override
    public void onExitRequested() {
        finish();
    }

    /**
     * 重写后onSafeCreate中记得调super.onSafeCreate(savedInstanceState);
     */
    @Override
    public void onSafeCreate(Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        setContentView(getLayoutRes());
        setupStatusBar();
        getAdManager().preloadAd(this);
        getAdManager().listener = this;
    }

    /**
     * Passed as the third AdManager constructor argument when the manager is first built, so
     * overriding it only matters before that first access.
     */
    public boolean shouldPreloadAd() {
        return false;
    }

    public final void startAdFlow() {
        // Once the activity is destroyed nothing is shown, and adWatched keeps its previous value.
        if (isActivityDestroyed()) {
            return;
        }
        // Cleared so that a reward earned in an earlier showing does not count for this one.
        adWatched = false;
        getAdManager().showAd(this);
    }

    @Override
    public void onAdShow() {

    }

    @Override
    public void onAdClose() {

        // VIP users and rewarded closes finish at once. Only a non-VIP close without a reward
        // shows RewardDialog.
        if (AppConfig.vipActive || adWatched) {
            onAdFlowComplete();
        } else {
            RewardDialog rewardDialog = new RewardDialog(this, getDialogStyle());
            rewardDialog.listener = this;
            rewardDialog.show();
        }
    }

    @Override
    public void onAdLoadResult(boolean success) {

    }

    @Override
    public void onAdRetry() {
        // A retry from the dialog restores the status bar and preloads again. Showing the ad still
        // needs another startAdFlow call.
        this.setupStatusBar();
        getAdManager().preloadAd(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set after the activity is gone so that the manager can tell its owner no longer exists.
        getAdManager().destroyed = true;

    }

    @Override
    public void onRewardEarned() {
        adWatched = true;
    }
}
