/*
 * On create, it animates the snow view down by half the screen height over SNOW_TIME and kills the
 * first N processes of other apps. After the same 2 s it reports N to onCoolingFinished, unless
 * the page has been destroyed.
 */
package com.clean.sdk.cooling;

import android.app.ActivityManager.RunningAppProcessInfo;
import android.os.Bundle;

import com.clean.sdk.BaseActivity;
import com.clean.sdk.R;
import com.clean.sdk.boost.BaseBoostActivity;

import java.util.List;

import app.frame.core.thread.AppHandler;

/**
 * 降温中：结束 "heat_problem_key" 个后台应用，片刻后报告个数。
 */
public class BaseSnowActivity extends BaseActivity {

    public static final long SNOW_TIME = 2000;

    @Override
    public void onSafeCreate(Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        setContentView(R.layout.activity_snow);
        findViewById(R.id.snow).animate().translationY(getResources().getDisplayMetrics().heightPixels / 2f).setDuration(SNOW_TIME);
        List<RunningAppProcessInfo> apps = BaseBoostActivity.runningApps(this);
        // Clamped to the running list: an extra of 5 with 3 processes kills 3, and a missing extra
        // kills none.
        int count = Math.min(getIntent().getIntExtra("heat_problem_key", 0), apps.size());
        for (int i = 0; i < count; i++) {
            BaseBoostActivity.kill(this, apps.get(i));
        }
        AppHandler.handler.postDelayed(() -> {
            if (!isActivityDestroyed()) {
                onCoolingFinished(count);
            }
        }, SNOW_TIME);
    }

    public void onCoolingFinished(int resultCode) {
    }
}
