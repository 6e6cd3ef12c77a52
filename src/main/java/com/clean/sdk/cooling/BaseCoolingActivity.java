/*
 * Reads the battery temperature once and compares it with the threshold from the cooling settings
 * page. After CHECK_TIME it reports to onCheckFinished whether the phone is cool, plus the count
 * of other running apps when it is not. The result is computed up front; the delay only holds back
 * the report.
 */
package com.clean.sdk.cooling;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.clean.sdk.BaseActivity;
import com.clean.sdk.R;
import com.clean.sdk.boost.BaseBoostActivity;
import com.zennora.free.business.setting.CoolingSettingActivity;

import app.frame.core.thread.AppHandler;

/**
 * 降温检测：电池温度低于设置的阈值即正常，否则给出要降温的应用数。
 */
public class BaseCoolingActivity extends BaseActivity {

    public static final long CHECK_TIME = 1500;

    public ViewGroup adContainer;
    public TextView temperatureView;

    @Override
    public void onSafeCreate(Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        setContentView(R.layout.activity_cooling);
        initView();
        check();
    }

    public void initView() {
        adContainer = findViewById(R.id.cooling_ad_container);
        temperatureView = findViewById(R.id.cooling_temperature);
        findViewById(R.id.cooling_settings).setOnClickListener(v -> openSettings());
    }

    public void check() {
        // 粘性广播：取最近一次的电池状态
        Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // EXTRA_TEMPERATURE is in tenths of a degree Celsius, so 372 becomes 37.2; a missing
        // sticky intent reads as 0.
        float temperature = battery == null ? 0 : battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f;
        temperatureView.setText(getString(R.string.cooling_temperature, temperature));
        boolean cool = temperature < CoolingSettingActivity.threshold();
        int hotCount = cool ? 0 : BaseBoostActivity.runningApps(this).size();
        AppHandler.handler.postDelayed(() -> {
            // Skips the callback if the page was destroyed during the 1.5 s delay.
            if (!isActivityDestroyed()) {
                onCheckFinished(cool, hotCount);
            }
        }, CHECK_TIME);
    }

    public void openSettings() {
    }

    public void onCheckFinished(boolean isSnow, int heatProblemKey) {
    }
}
