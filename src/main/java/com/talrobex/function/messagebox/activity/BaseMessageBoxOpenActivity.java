/*
 * Entry page for the message box. The button opens the list when notification access is granted,
 * and otherwise asks the subclass to request it. On any activity result the check is repeated, so
 * returning after granting access lands on the list. Opening calls onPermissionGranted first, then
 * openMessageList with needRefresh true.
 */
package com.talrobex.function.messagebox.activity;

import android.content.Intent;
import android.os.Bundle;

import com.talrobex.framework.base.BaseFrameActivity;
import com.talrobex.framework.view.NaviBar;
import com.zennora.intelligence.R;

/**
 * 消息盒子开启页：有通知使用权时打开列表，否则去申请。
 */
public abstract class BaseMessageBoxOpenActivity extends BaseFrameActivity {

    @Override
    public void onSafeCreate(Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        setContentView(R.layout.activity_message_box_open);
        ((NaviBar) findViewById(R.id.navi)).setTitle(getString(R.string.home_message_box));
        findViewById(R.id.msg_box_button).setOnClickListener(v -> {
            if (isPermissionGranted()) {
                openList();
            } else {
                requestPermission();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 从授权引导回来，已授权就直接打开列表
        if (isPermissionGranted()) {
            openList();
        }
    }

    /**
     * Shared by the button click and the activity result, so both paths notify the subclass before
     * the list opens.
     */
    private void openList() {
        onPermissionGranted();
        openMessageList(true);
    }

    public abstract void openMessageList(boolean needRefresh);

    public abstract boolean isPermissionGranted();

    public abstract void onPermissionGranted();

    public abstract void requestPermission();
}
