/*
 * Lets the user pick the battery temperature at which cooling is needed and saves each change at
 * once to the default SharedPreferences file. threshold reads the stored value, or 40 when nothing
 * has been saved, and other code can call it without opening this screen.
 */
package com.zennora.free.business.setting;

import android.os.Bundle;
import android.widget.NumberPicker;

import com.talrobex.framework.base.BaseFrameActivity;
import com.talrobex.framework.view.NaviBar;
import com.zennora.intelligence.R;

import lib.framework.common.prefs.PrefsHelper;

/**
 * 降温设置：电池温度达到多少度时需要降温。
 */
public class CoolingSettingActivity extends BaseFrameActivity {

    public static final String KEY_THRESHOLD = "cooling_temperature_threshold";

    public static int threshold() {
        return PrefsHelper.getInt(KEY_THRESHOLD, 40, null);
    }

    @Override
    public void onSafeCreate(Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        setContentView(R.layout.activity_cooling_setting);
        ((NaviBar) findViewById(R.id.navi)).setTitle(getString(R.string.cooling_setting_title));
        NumberPicker picker = findViewById(R.id.cooling_threshold);
        // Only the maximum is set, so the minimum stays at NumberPicker's default of 0, which
        // gives a range of 0 to 60.
        picker.setMaxValue(60);
        picker.setValue(threshold());
        // Every change is written at once; apply updates memory immediately and saves to disk in
        // the background.
        picker.setOnValueChangedListener((p, oldValue, value) -> PrefsHelper.putInt(KEY_THRESHOLD, value, null));
    }
}
