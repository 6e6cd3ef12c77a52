/*
 * Shows one screen that explains notification-listener access and sends the user to the system
 * settings page where that access is granted. start opens it for a result, so the caller's
 * onActivityResult receives the given request code once this screen finishes. onSafeCreate fills
 * the shared message-box layout with the title, a tip and one button.
 */
package com.talrobex.function.watchdog.permission.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Button;
import android.widget.TextView;

import com.talrobex.framework.base.BaseFrameActivity;
import com.talrobex.framework.view.NaviBar;
import com.zennora.intelligence.R;

/**
 * 通知使用权引导：按钮打开系统设置。
 */
public class AbsPermissionTipsActivity extends BaseFrameActivity {

    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, AbsPermissionTipsActivity.class), requestCode);
    }

    @Override
    public void onSafeCreate(Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        setContentView(R.layout.activity_message_box_open);
        ((NaviBar) findViewById(R.id.navi)).setTitle(getTitle().toString());
        ((TextView) findViewById(R.id.msg_box_text)).setText(R.string.msg_box_tips);
        Button button = findViewById(R.id.msg_box_button);
        button.setText(R.string.msg_box_go_setting);
        // The settings page is started without a result, so this screen never learns whether
        // access was granted; any check has to happen in the caller.
        button.setOnClickListener(v -> startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)));
    }
}
