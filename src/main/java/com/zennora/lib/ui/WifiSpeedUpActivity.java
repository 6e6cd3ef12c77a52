/*
 * Runs an acceleration screen that plays a list of animated text lines while circles spin or
 * slide, then starts an ad and moves on. fromSplash is read from the intent before the base setup
 * and picks one of two presentations: a rain effect with network-type text, or a spinning outer
 * circle with fixed Wi-Fi text. The adapter reports progress through the Listener methods. Near
 * the end of the list startAdFlow begins the ad, and both ad completion and animation completion
 * call navigateToResult. That method opens the result screen once on the non-splash path, and on
 * the splash path it only finishes.
 */
package com.zennora.lib.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.NetworkUtils;
import com.talrobex.framework.view.NaviBar;
import com.zennora.lib.R;
import com.zennora.lib.ui.adapter.CommonAnimateAdapter;
import com.zennora.lib.ui.result.WifiResultActivity;
import com.zennora.lib.ui.view.RainView;

import shared.framework.function.stats.EventTracker;
import app.frame.core.view.bar.StatusBarHelper;
import app.lifecycle.core.activity.ActivityStack;
import app.wifi.base.common.util.WifiPageUtils;
import app.wifi.feature.ui.animate.AnimateItem;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The ad scene, preload choice and ad position come from the overrides below, all of which read
 * fromSplash.
 */
public final class WifiSpeedUpActivity extends BaseSeeAdVideoActivity implements CommonAnimateAdapter.Listener {

    /**
     * Built lazily from the outer circle view. Only the non-splash path starts it, but onDestroy
     * calls getValue, which builds it if it was never built.
     */
    public final Lazy<ObjectAnimator> rotateAnimator = LazyKt.lazy(new RotationAnimatorFactory());

    /**
     * Guards navigateToResult, so the result screen opens at most once when both animation
     * completion and ad completion arrive.
     */
    public boolean hasNavigated;

    public boolean fromSplash = false;

    private final class RotationAnimatorFactory extends Lambda<ObjectAnimator> implements Function0<ObjectAnimator> {


        public RotationAnimatorFactory() {
            super(0);
        }

        @Override
        public ObjectAnimator invoke() {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(WifiSpeedUpActivity.this.findViewById(R.id.ivWifiSpeedUpOuterCircle), "rotation", 0, 359);
            objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
            objectAnimator.setDuration(2000L);
            objectAnimator.setInterpolator(new LinearInterpolator());

            return objectAnimator;
        }
    }

    @Override
    public void setupStatusBar() {
        super.setupStatusBar();
        NaviBar naviBar;
        int titleRes;
        if (fromSplash) {
            findViewById(R.id.ivWifiSpeedUpOuterCircle).setVisibility(View.GONE);
            findViewById(R.id.ivWifiSpeedUpMiddleCircle).setVisibility(View.GONE);
            RainView rainView = this.findViewById(R.id.rainView);
            // Sets the rain view's running flag and schedules a redraw so the effect starts.
            rainView.running = true;
            rainView.postInvalidate();
            naviBar = findViewById(R.id.navi_bar);
            titleRes = R.string.network_acceleration;
        } else {
            findViewById(R.id.rainView).setVisibility(View.GONE);

            this.rotateAnimator.getValue().start();
            naviBar = findViewById(R.id.navi_bar);
            titleRes = R.string.wi_fi_acceleration;
        }
        naviBar.setTitle(this.getString(titleRes));
        RecyclerView rvAnimate = findViewById(R.id.rvAnimate);
        rvAnimate.setLayoutManager(new LinearLayoutManager(this));
        ArrayList<AnimateItem> myList = new ArrayList<>();
        if (fromSplash) {
            String netTypeName = null;
            // Maps the current connection type to a label; any type not listed uses the unknown
            // label.
            switch (NetworkUtils.getNetworkType()) {
                case NETWORK_2G:
                    netTypeName = getString(R.string.wifi_speed_up_net_type_2g);
                    break;
                case NETWORK_3G:
                    netTypeName = getString(R.string.wifi_speed_up_net_type_3g);
                    break;
                case NETWORK_4G:
                    netTypeName = getString(R.string.wifi_speed_up_net_type_4g);
                    break;
                case NETWORK_5G:
                    netTypeName = getString(R.string.wifi_speed_up_net_type_5g);
                    break;
                case NETWORK_WIFI:
                    netTypeName = getString(R.string.wifi_speed_up_net_type_wifi);
                    break;
                default:
                    netTypeName = getString(R.string.wifi_speed_up_net_type_unknown);
                    break;
            }
            // All three splash lines format the same network label into their own templates.
            myList.add(createItem(getString(R.string.wifi_speed_up_animate_from_splash_1, netTypeName)));
            myList.add(createItem(getString(R.string.wifi_speed_up_animate_from_splash_2, netTypeName)));
            myList.add(createItem(getString(R.string.wifi_speed_up_animate_from_splash_3, netTypeName)));
        } else {
            myList.add(createStringItem(R.string.wifi_speed_up_animate_1));
            myList.add(createStringItem(R.string.wifi_speed_up_animate_2));
            myList.add(createStringItem(R.string.wifi_speed_up_animate_3));
        }


        CommonAnimateAdapter adapter = new CommonAnimateAdapter(myList);
        rvAnimate.setAdapter(adapter);
        adapter.listener = this;
        // The listener is attached before the animation starts, so the adapter has somewhere to
        // report from its first item onward.
        adapter.startAnimate();
        // 布局完成后启动中心圆的位移动画，只执行一次
        ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener(){
            @Override
            public void onGlobalLayout() {
                // The splash path slides the center circle up to just below the navigation bar:
                // its top edge is subtracted, then the bar height and status bar height are added
                // back. For example, a top of 900 px, a 168 px bar and a 72 px status bar give a
                // target of -660 px.
                if (fromSplash) {
                    Rect rect = new Rect();
                    findViewById(R.id.ivWifiSpeedUpCenterCircle).getGlobalVisibleRect(rect);
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(findViewById(R.id.ivWifiSpeedUpCenterCircle), "translationY", 0, -rect.top + findViewById(R.id.navi_bar).getHeight() + StatusBarHelper.getStatusBarHeight(WifiPageUtils.getAppContext()));
                    objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
                    objectAnimator.setDuration(2000L);
                    objectAnimator.setInterpolator(new AccelerateInterpolator());
                    objectAnimator.start();
                } else {
                    // Otherwise the circle moves up by the height difference between the middle
                    // and center circles. For example, 300 px and 120 px give -180 px, repeated
                    // every second.
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(findViewById(R.id.ivWifiSpeedUpCenterCircle), "translationY", 0, -(findViewById(R.id.ivWifiSpeedUpMiddleCircle).getHeight() - findViewById(R.id.ivWifiSpeedUpCenterCircle).getHeight()));
                    objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
                    objectAnimator.setDuration(1000L);
                    objectAnimator.setInterpolator(new LinearInterpolator());
                    objectAnimator.start();
                }
                // The listener unregisters from the same observer it was added to, on its first
                // call.
                findViewById(R.id.ivWifiSpeedUpMiddleCircle).getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        };
        findViewById(R.id.ivWifiSpeedUpMiddleCircle).getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    public final AnimateItem createStringItem(int resId) {
        return createItem(getString(resId));
    }


    public final AnimateItem createItem(String content) {
        // Every item is given the same fixed value, 4098, as its second argument.
        return new AnimateItem(content, 4098);
    }

    public final void navigateToResult() {
        // The splash path always finishes without opening a result screen. The non-splash path
        // opens the result screen with 603 on the first call, and on later calls returns without
        // finishing again.
        if (!this.fromSplash) {
            if (!this.hasNavigated) {
                this.hasNavigated = true;
                WifiResultActivity.Companion.start(this, 603);
            } else {
                return;
            }
        }
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Calling getValue here creates the animator if it was never used, so cancel always has an
        // object.
        this.rotateAnimator.getValue().cancel();
    }

    @Override
    public void onAnimateComplete() {
        // Navigates only while this screen is at the top of the activity stack; a completion that
        // arrives while it is covered does nothing.
        if (ActivityStack.getTopActivity() instanceof WifiSpeedUpActivity) {
            WifiPageUtils.logMessage("动画完成了  跳转结果页");
            navigateToResult();
        }
    }


    @Override
    public void onSafeCreate(Bundle bundle) {
        Intent intent = getIntent();
        // fromSplash is set before super.onSafeCreate, so anything the base setup reads through
        // the overrides below already sees the right value.
        this.fromSplash = intent != null ? intent.getBooleanExtra("key_from_splash", false) : false;
        super.onSafeCreate(bundle);
        EventTracker.getInstance().track("accelerate_wifi", this.fromSplash ? "start_and_accelerate_show" : "show");
    }

    @Override
    public String getAdScene() {
        return fromSplash ? "network_speed_up_chaping" : "wifi_speed_up_reward_video";
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_wifi_speed_up;
    }

    @Override
    public int getDialogStyle() {
        return 18;
    }

    @Override
    public boolean shouldPreloadAd() {
        // Only the splash path preloads its ad.
        return fromSplash;
    }

    @Override
    public String getAdPosition() {
        return "ad_accelerate_wifi";
    }

    @Override
    public void onAnimateAlmostEnd() {
        WifiPageUtils.logMessage("动画快要结束了  看广告咯");
        // Starts the base class ad flow; when it finishes, the result arrives at onAdFlowComplete.
        startAdFlow();
    }

    @Override
    public void onAdFlowComplete() {
        WifiPageUtils.logMessage("广告播放完毕 跳转结果页");
        navigateToResult();
    }

    @Override
    public void onItemAnimateEnd(int index) {

    }


    // 从启动页进入时屏蔽返回键
    @Override
    public void onBackPressed() {
        if (!this.fromSplash) {
            super.onBackPressed();
        }
    }
}
