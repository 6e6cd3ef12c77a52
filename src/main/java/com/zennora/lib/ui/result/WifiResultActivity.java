/*
 * Shows the result of a Wi-Fi feature: a speed and bandwidth summary when it was opened with the
 * value 601, and otherwise the speed-up message. Companion.start appends the from value as
 * extra_from to the caller's extras and hands them all to Navigator.start.
 */
package com.zennora.lib.ui.result;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.Formatter;
import android.widget.TextView;

import com.talrobex.framework.base.BaseFrameActivity;
import com.talrobex.framework.view.NaviBar;
import com.zennora.lib.R;

import java.util.Arrays;

import app.wifi.lib.util.Navigator;
import kotlin.Pair;

/**
 * Wi-Fi 功能的结果页：601 测速（速度和带宽），603 加速完成。
 */
public class WifiResultActivity extends BaseFrameActivity {

    public static final class Companion {
        @SafeVarargs
        public static void start(Context context, int from, Pair<String, ?>... extras) {
            // The copy is one slot longer than extras, so the from pair goes after all of the
            // caller's pairs.
            Pair<String, ?>[] all = Arrays.copyOf(extras, extras.length + 1);
            all[extras.length] = new Pair<>("extra_from", from);
            Navigator.start(context, WifiResultActivity.class, all);
        }
    }

    @Override
    public void onSafeCreate(Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        setContentView(R.layout.activity_common_result);
        Intent intent = getIntent();
        // Any other from value, including a missing one read as 0, picks the speed-up title and
        // text. In the speed case, a missing speed or bandwidth shows as 0.
        boolean speedTest = intent.getIntExtra("extra_from", 0) == 601;
        ((NaviBar) findViewById(R.id.navi)).setTitle(getString(speedTest ? R.string.net_test_title : R.string.wi_fi_acceleration));
        ((TextView) findViewById(R.id.result_text)).setText(speedTest ? getString(R.string.wifi_result_speed,
                Formatter.formatFileSize(this, intent.getLongExtra("extra_network_speed", 0)),
                intent.getFloatExtra("extra_network_bandwidth", 0)) : getString(R.string.wifi_result_speed_up));
    }
}
