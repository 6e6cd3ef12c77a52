/*
 * Shows a dialog-styled screen that offers to connect to the current Wi-Fi network, and loads a
 * banner ad and a reward video when it is created. With style 142 it goes straight to a connecting
 * state: the outer circle spins, the status text shows the current network name, the buttons are
 * hidden, and delayed tasks are posted on the main handler. A 10-second timeout task and the
 * reward video's close callback both lead to openResultPage, which starts the result screen and
 * finishes this one. The adClosed flag lets onResume open the result page when the screen comes
 * back to the front. onDestroy cancels the animator, removes the posted callbacks, destroys the
 * banner and marks the reward helper destroyed.
 */
package com.zennora.lib.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrobex.framework.base.BaseFrameActivity;
import com.zennora.lib.R;
import com.zennora.lib.ui.wifi.HomeWifiViewModel;

import app.framework.common.thread.ThreadHelper;
import app.frame.core.view.bar.StatusBarHelper;
import app.lifecycle.core.activity.ActivityStack;
import app.wifi.base.common.util.WifiPageUtils;
import app.wifi.feature.ui.AutoCloseRunnable;
import app.wifi.feature.ui.CloseDialogClickListener;
import app.wifi.feature.ui.ConnectNowClickListener;
import app.wifi.feature.ui.home.wifi.BannerAdLoader;
import app.wifi.feature.ui.home.wifi.WifiItem;
import app.wifi.feature.ui.reward.RewardVideoHelper;

import java.lang.ref.WeakReference;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Implements RewardVideoHelper.Callback because onSafeCreate registers this activity as the reward
 * helper's callback, so the ad events below arrive here.
 */
public final class WifiSmartConnectActivity extends BaseFrameActivity implements RewardVideoHelper.Callback {


    /**
     * Set to true by DismissTimeoutTask; onResume checks it to open the result page and then
     * clears it, and onAdClose resets it to false.
     */
    public boolean adClosed;

    /**
     * Fallback for try_count_key when the intent is null or has no such extra.
     */
    public static final int DEFAULT_TRY_COUNT = 0;

    /**
     * 重试次数
     */
    public int tryCount;

    /**
     * 界面样式：默认141，142时直接展示连接中状态
     */
    public int uiStyle;

    /**
     * 横幅广告
     */
    public BannerAdLoader bannerAd;


    /**
     * 自动关闭倒计时
     */
    public DismissTimeoutTask dismissTask;

    /**
     * Created on first use. onDestroy calls getValue to remove this task, which creates it at that
     * point if showConnectingState never ran.
     */
    public final Lazy<Runnable> autoCloseTask = LazyKt.lazy(new AutoCloseTaskFactory());

    /**
     * Built lazily because the factory looks up the outer circle view, and that view only exists
     * after setContentView in onSafeCreate.
     */
    public final Lazy<ObjectAnimator> rotateAnimator = LazyKt.lazy(new ConnectingRotationAnimatorFactory());

    public final ObjectAnimator getRotateAnimator() {
        return rotateAnimator.getValue();
    }

    /**
     * 激励视频接口
     */
    public final Lazy<RewardVideoHelper> rewardAdHelper = LazyKt.lazy(RewardVideoFactory.INSTANCE);


    public final RewardVideoHelper getRewardAdHelper() {
        return rewardAdHelper.getValue();
    }

    /**
     * 延迟显示关闭按钮的操作，交给Handler执行
     */
    public final Function0<Unit> hideCloseAction = new HideCloseButtonAction();

    /**
     * Implements both Function0 and Runnable so the one instance can be cast and posted to the
     * handler; run delegates to invoke, which makes the close button visible.
     */
    private final class HideCloseButtonAction extends Lambda<Unit> implements Function0<Unit>, Runnable {

        public HideCloseButtonAction() {
            super(0);
        }

        @Override
        public Unit invoke() {
            findViewById(R.id.ivCloseDialog).setVisibility(View.VISIBLE);
            return Unit.INSTANCE;
        }

        // Posted and removed as this same instance, so removeCallbacks in onDestroy matches.
        @Override
        public void run() {
            invoke();
        }
    }

    /**
     * 打开连接结果页并关闭当前页面
     */
    public final void openResultPage() {
        WifiPageUtils.log("home_wifi", "展示结果dialog");

        Intent intent = new Intent(this, WifiConnectResultActivity.class);
        intent.putExtras(new Bundle());
        // Passes tryCount through unchanged, while the result screen's style is always fixed at
        // 135.
        intent.putExtra("try_count_key", tryCount);
        intent.putExtra("ui_style_key", 135);
        startActivity(intent);
        // Finishing here closes the dialog, so only the result screen remains.
        finish();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // 退出页面时停止动画
        if (getRotateAnimator().isRunning()) {
            getRotateAnimator().cancel();
        }
        // Handler callbacks are removed by instance, which is why the same hideCloseAction and
        // lazily held auto-close runnable used for posting are passed here.
        ThreadHelper.mainHandler.removeCallbacks((Runnable) hideCloseAction);
        ThreadHelper.mainHandler.removeCallbacks(autoCloseTask.getValue());
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        if (dismissTask != null) {
            ThreadHelper.mainHandler.removeCallbacks(dismissTask);
        }
        getRewardAdHelper().destroyed = true;
        WifiPageUtils.log("home_wifi","智能连接dialog dismiss");
    }

    @Override
    public void onSafeCreate(Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        setContentView(R.layout.dialog_wifi_smart_connect);
        // Sizes the dialog with 92 dp, the same margin the banner width subtracts further down.
        WifiPageUtils.applyDialogWidth(this, 92);

        // A null intent or a missing extra gives 0 tries and style 141; in this class only style
        // 142 changes behaviour.
        tryCount = getIntent() == null ? DEFAULT_TRY_COUNT : getIntent().getIntExtra("try_count_key", DEFAULT_TRY_COUNT);
        uiStyle = getIntent() == null ? 141 : getIntent().getIntExtra("ui_style_key", 141);


        //立即连接按钮
        findViewById(R.id.btnDialogConnectNow).setOnClickListener(new ConnectNowClickListener(this));


        //关闭按钮
        findViewById(R.id.ivCloseDialog).setOnClickListener(new CloseDialogClickListener(this));


        int screenWidth = StatusBarHelper.getScreenWidth(WifiPageUtils.getAppContext());
        // The banner gets the screen width minus 92 dp, the same figure passed to
        // applyDialogWidth. For example, 1080 px at density 3 gives 1080 - 276 = 804 px.
        int bannerWidth = screenWidth - WifiPageUtils.dp2px(92);

        // 横幅广告
        bannerAd = new BannerAdLoader(this, "wifi_dialog_smart_connect_banner",
                "ad_wifi", "banner1", bannerWidth, findViewById(R.id.flDialogBannerAdContainer));
        bannerAd.load();
        // Registers this activity as the callback and then starts loading the reward ad for this
        // screen.
        getRewardAdHelper().callback = this;
        getRewardAdHelper().load(this);
        //142样式直接展示连接中状态，并开始超时计时
        if (uiStyle == 142) {
            showConnectingState();
            scheduleTimeout();
        }
    }

    /**
     * 展示连接中状态：启动旋转动画，隐藏按钮，2秒后再显示关闭按钮
     */
    public final void showConnectingState() {
        // Posts the auto-close runnable to run 1500 ms later; onDestroy removes it through the
        // same lazily held instance.
        ThreadHelper.mainHandler.postDelayed(autoCloseTask.getValue(), 1500);
        // The isStarted guard keeps a repeated call from restarting the infinite spin.
        if (!getRotateAnimator().isStarted()) {
            getRotateAnimator().start();
        }
        ((ImageView)findViewById(R.id.ivConnectingDialogTopInnerCircle)).setImageResource(R.drawable.icon_wifi_connecting_top);
        findViewById(R.id.ivConnectingDialogTopOuterCircle).setVisibility(View.VISIBLE);
        ((TextView)findViewById(R.id.tvConnectWifiStatus)).setText(R.string.connecting_to_this_wi_fi);

        WifiItem wifiInfo = HomeWifiViewModel.currentWifi;
        // With no current network, the description text keeps whatever value the layout gave it.
        if (wifiInfo != null) {
            ((TextView)findViewById(R.id.tvConnectWifiStatusDes)).setText(wifiInfo.name);
        }

        findViewById(R.id.btnDialogConnectNow).setVisibility(View.GONE);
        // The close button is hidden here and shown again by hideCloseAction when that delayed
        // post fires.
        findViewById(R.id.ivCloseDialog).setVisibility(View.GONE);
        //控制2秒之后再显示关闭按钮
        ThreadHelper.mainHandler.postDelayed((Runnable) hideCloseAction, 2000);
    }

    /**
     * 有正在连接的wifi时，10秒后执行超时处理
     */
    public final void scheduleTimeout() {
        // Removing any pending timeout first means repeated calls restart the 10-second window
        // instead of stacking several posts.
        if (dismissTask != null) {
            ThreadHelper.mainHandler.removeCallbacks(dismissTask);
        }
        // With no current network nothing is posted, so no timeout happens.
        if (HomeWifiViewModel.currentWifi != null) {
            if (dismissTask == null) {
                // The task holds only a weak reference, so a pending post does not keep a finished
                // activity reachable.
                dismissTask = new DismissTimeoutTask(new WeakReference<>(this));
            }
            ThreadHelper.mainHandler.postDelayed(dismissTask, 10000);
        }
    }

    @Override
    public void onRewardVerify(boolean success) {

    }

    @Override
    public void onAdClose() {
        WifiPageUtils.log("home_wifi", "onAdClose");
        adClosed = false;
        //广告关闭后跳转结果页
        openResultPage();
    }

    @Override
    public void onAdShow() {

    }

    @Override
    public void onVideoComplete() { }

    @Override
    public void onResume() {
        super.onResume();
        //标记置位后，回到页面时跳转结果页
        if (adClosed) {
            // adClosed is cleared after navigating, so a later resume does not open a second
            // result page.
            openResultPage();
            adClosed = false;
        }
    }

    /**
     * Single shared factory; each lazy that uses it creates its own helper on first access, with
     * this scene and ad position.
     */
    public static final class RewardVideoFactory extends Lambda<RewardVideoHelper> implements Function0<RewardVideoHelper> {

        public static final RewardVideoFactory INSTANCE = new RewardVideoFactory();

        public RewardVideoFactory() {
            super(0);
        }

        @Override
        public RewardVideoHelper invoke() {
            return new RewardVideoHelper("wifi_smart_connect_reward_video", "ad_wifi", false);
        }
    }

    /**
     * Posted by scheduleTimeout; after 10 seconds it sends the screen on to the result page.
     */
    public static final class DismissTimeoutTask implements Runnable {
        public final WeakReference<WifiSmartConnectActivity> activityRef;

        public DismissTimeoutTask(WeakReference<WifiSmartConnectActivity> weakReference) {
            this.activityRef = weakReference;
        }

        @Override
        public void run() {
            // Returns without doing anything if the activity has been collected, is destroyed, or
            // is not at the top of the activity stack.
            WifiSmartConnectActivity activity = activityRef.get();
            if (activity != null) {
                if (activity.isActivityDestroyed()) {
                    return;
                }
                //只有当前页面在最前台时才处理超时
                if (!(ActivityStack.getTopActivity() instanceof WifiSmartConnectActivity)) {
                    return;
                }
                activity.adClosed = true;
                activity.openResultPage();
                activity.finish();
                WifiPageUtils.log("home_wifi", "wifiSmartConnectDialog dismiss");
            }
        }
    }

    private final class AutoCloseTaskFactory extends Lambda<Runnable> implements Function0<Runnable> {
        public AutoCloseTaskFactory() {
            super(0);
        }

        @Override
        public Runnable invoke() {
            return new AutoCloseRunnable(WifiSmartConnectActivity.this);
        }
    }

    private final class ConnectingRotationAnimatorFactory extends Lambda<ObjectAnimator> implements Function0<ObjectAnimator> {
        public ConnectingRotationAnimatorFactory() {
            super(0);
        }

        @Override
        public ObjectAnimator invoke() {
            // Rotates the outer circle from 0 to 359 degrees every 2000 ms and repeats forever;
            // linear timing keeps the spin speed even.
            ObjectAnimator animator = ObjectAnimator.ofFloat(
                    findViewById(R.id.ivConnectingDialogTopOuterCircle),
                    "rotation",
                    0,
                    359);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setDuration(2000L);
            animator.setInterpolator(new LinearInterpolator());
            return animator;
        }
    }

    /**
     * Builds the intent that onSafeCreate reads back, using the same try_count_key and
     * ui_style_key extras.
     */
    public static final Intent createIntent(Context context, int tryCount, int uiStyle) {
        Intent intent = new Intent(context, WifiSmartConnectActivity.class);
        intent.putExtras(new Bundle());
        intent.putExtra("try_count_key", tryCount);
        intent.putExtra("ui_style_key", uiStyle);
        return intent;
    }

    public static final void start(Context context, int tryCount, int uiStyle) {
        context.startActivity(createIntent(context, tryCount, uiStyle));
    }
}
