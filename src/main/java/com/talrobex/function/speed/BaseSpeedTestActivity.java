/*
 * Speed test page. After creation it hands the background, dashboard, title bar and button to the
 * subclass setup methods. A click while idle starts a SpeedTester on its own thread. A main-thread
 * loop then polls it every 100 ms, updating the button's progress fill and the dashboard's speed
 * until the tester is done and onSpeedTestFinish runs. resetTest stops polling and tells the
 * tester to stop; it runs on destroy, and back during a test calls showExitDialog instead.
 */
package com.talrobex.function.speed;

import android.os.Bundle;
import android.view.View;

import com.talrobex.framework.base.BaseFrameActivity;
import com.talrobex.framework.view.NaviBar;
import com.talrobex.function.speed.data.SpeedTestResultData;
import com.talrobex.function.speed.view.SpeedTestButton;
import com.talrobex.function.speed.view.SpeedTestDashboardView;
import com.talrobex.ruirui.ForTestActivity;
import com.zennora.lib.R;

import app.frame.core.thread.AppHandler;

/**
 * 测速页基类：建好背景、仪表盘、标题栏和测速按钮交给子类设置。点按钮先 prepareAd 再下载测速，
 * 按钮显示进度、仪表盘显示速度，结束后调 onSpeedTestFinish；测速中按返回调 showExitDialog。
 */
public abstract class BaseSpeedTestActivity extends BaseFrameActivity {

    /**
     * 10,000,000 bytes are requested per test; this is also the byte-progress denominator.
     */
    public static final long TEST_BYTES = 10000000L;
    /** 页面在前台且未被广告盖住，由子类维护 */
    public boolean pageActive;
    /**
     * In this class it is set by startTest and cleared only by resetTest, so after a finished test
     * clicks do nothing and back still shows the exit dialog until resetTest is called.
     */
    public boolean testing;
    public SpeedTester speedTester;
    public SpeedTestButton testButton;
    public SpeedTestDashboardView dashboardView;
    /**
     * A single Runnable instance, so removeCallbacks in resetTest can find and drop the pending
     * poll.
     */
    public final Runnable progressTask = this::updateProgress;

    public abstract void setupBackground(View view);

    public abstract void setupDashboard(SpeedTestDashboardView view);

    public abstract void setupNaviBar(NaviBar naviBar);

    public abstract void setupTestButton(SpeedTestButton button);

    public abstract void showExitDialog();

    public abstract void prepareAd();

    public abstract void onSpeedTestResult(SpeedTestResultData result);

    public abstract void onSpeedTestFinish();

    @Override
    public void onSafeCreate(Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        setContentView(R.layout.activity_speed_test);
        setupBackground(findViewById(R.id.speed_test_root));
        dashboardView = findViewById(R.id.speed_test_dashboard);
        setupDashboard(dashboardView);
        setupNaviBar(findViewById(R.id.navi_bar));
        testButton = findViewById(R.id.speed_test_button);
        setupTestButton(testButton);
        // Set after setupTestButton, so this text replaces any text the subclass set there.
        testButton.setText(R.string.net_test_start_test);
        testButton.setOnClickListener(v -> {
            if (!testing) startTest();
        });
    }

    public void setSysBarColor(int color) {
        getWindow().setStatusBarColor(color);
    }

    /** 下载源：调试页选的测速地址，没选时用设置 speed.test.url，都没有时用第一个测速地址 */
    public static String speedSource() {
        String source = ForTestActivity.speedSource();
        return source.isEmpty() ? System.getProperty("speed.test.url", ForTestActivity.TestSettingsFragment.speedTestUrls[0]) : source;
    }

    public void startTest() {
        testing = true;
        // prepareAd runs on the main thread before the download starts.
        prepareAd();
        testButton.setText(R.string.net_test_testing);
        speedTester = new SpeedTester(speedSource(), TEST_BYTES);
        new Thread(speedTester).start();
        // The first poll is posted rather than run directly, so it happens after this click
        // handler returns.
        AppHandler.handler.post(progressTask);
    }

    public void updateProgress() {
        // Reads volatile counters written by the tester thread, so each poll shows the latest
        // completed read.
        testButton.setProgress(speedTester.progress());
        dashboardView.setSpeed(speedTester.speed());
        // Polling stops once done, and onSpeedTestFinish runs once per test, including after an
        // IOException has left result null.
        if (speedTester.done) {
            onSpeedTestFinish();
        } else {
            // A 100 ms interval gives about 150 polls within the tester's 15 s limit.
            AppHandler.handler.postDelayed(progressTask, 100);
        }
    }

    /** 停下进行中的测速，回到未测状态 */
    public void resetTest() {
        AppHandler.handler.removeCallbacks(progressTask);
        // The download loop checks cancelled before each read, so its thread stops after the read
        // in progress returns.
        if (speedTester != null) speedTester.cancelled = true;
        testing = false;
        testButton.setText(R.string.net_test_start_test);
        testButton.setProgress(0);
        dashboardView.setSpeed(0);
    }

    @Override
    public void onBackPressed() {
        if (testing) {
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the pending poll and stops the tester so neither keeps running after the page is
        // destroyed.
        resetTest();
    }
}
