/*
 * Connects the message box opening screen to app services. It checks the permission through
 * PermissionChecker and opens the permission tips screen with request code 1001 when asked. When
 * the list should open, it refreshes the push manager before starting the message list and closing
 * itself.
 */
package com.zennora.free.business.clean.act;

import android.content.Intent;

import com.talrobex.function.messagebox.activity.BaseMessageBoxOpenActivity;
import com.talrobex.function.watchdog.permission.ui.AbsPermissionTipsActivity;
import com.zennora.intelligence.R;

import shared.framework.function.push.PushManager;
import app.frame.core.view.bar.StatusBarHelper;
import shared.module.clean.app.business.PermissionChecker;
import shared.platform.app.context.holder.global.AppContext;

public class MessageBoxOpenActivity extends BaseMessageBoxOpenActivity {

    public static Intent createIntent() {
        return new Intent(AppContext.context, MessageBoxOpenActivity.class);
    }

    @Override
    public void openMessageList(boolean needRefresh) {
        PushManager.getInstance().refresh();

        Intent intent = new Intent(AppContext.context, MessageListActivity.class);
        intent.putExtra("need_refresh", needRefresh);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean isPermissionGranted() {
        return PermissionChecker.isGranted(AppContext.context);
    }

    @Override
    public void onPermissionGranted() {
    }

    @Override
    public void requestPermission() {
        AbsPermissionTipsActivity.start(this, 1001);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The status bar colour is set before the base setContentView, so it applies whichever
        // layout is passed in.
        StatusBarHelper.setStatusBarColor(this, R.color.msg_box_bg);
        super.setContentView(layoutResID);
    }
}
