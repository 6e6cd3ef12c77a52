/*
 * Storage permission request page styled from the subclass's PermissionUiConfig. The button
 * requests WRITE_EXTERNAL_STORAGE with request code 1. When the first result is granted, the
 * Intent stored in the launching intent's "extra_key_jump" extra is started with that key set to
 * true in its own extras, and this page finishes. Back starts the Intent in "extra_key_jump_back"
 * and finishes. A denial leaves the page open.
 */
package com.clean.sdk.explain;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Button;

import androidx.core.app.ActivityCompat;

import com.clean.sdk.BaseActivity;
import com.clean.sdk.R;

import app.frame.core.view.bar.StatusBarHelper;
import shared.cleanui.config.permission.PermissionUiConfig;

/**
 * 存储权限申请页。授权后带 "extra_key_jump"=true 重新打开 "extra_key_jump" 里的页面；返回时打开 "extra_key_jump_back"。
 */
public abstract class BaseApplyPermissionUiActivity extends BaseActivity {

    public abstract PermissionUiConfig createUiConfig();

    @Override
    public void onSafeCreate(Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_permission);
        PermissionUiConfig.Builder config = createUiConfig().builder;
        StatusBarHelper.setStatusBarColor(this, config.titleBarColorRes);
        findViewById(R.id.permission_title).setBackgroundResource(config.titleBarColorRes);
        findViewById(R.id.permission_root).setBackgroundResource(config.backgroundRes);
        Button button = findViewById(R.id.permission_button);
        button.setBackgroundResource(config.buttonColorRes);
        button.setText(config.buttonTextRes);
        button.setTextColor(config.buttonTextColor);
        // Only one permission is requested, so grantResults[0] in the result callback is its
        // outcome.
        button.setOnClickListener(v -> ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as Android delivers when the request is interrupted, is treated
        // like a denial and the page stays.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Intent jump = getIntent().getParcelableExtra("extra_key_jump");
            // The target page can read "extra_key_jump"=true from its own intent to tell that it
            // was reached after a grant.
            startActivity(jump.putExtra("extra_key_jump", true));
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        startActivity((Intent) getIntent().getParcelableExtra("extra_key_jump_back"));
        finish();
    }
}
