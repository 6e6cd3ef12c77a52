/*
 * Fills in the app-specific steps of the message box clean screen. It prepares the result ad for
 * type 4 and reads the from-box flag from the launch intent. It then opens the message list with
 * the cleaned count and that flag, using a slide transition.
 */
package com.zennora.free.business.clean.act;

import android.content.Intent;
import android.os.Bundle;

import com.talrobex.function.messagebox.activity.BaseMessageBoxClearActivity;
import com.zennora.intelligence.R;

import shared.framework.function.stats.EventTracker;
import shared.module.clean.app.business.result.AdReportManager;

public class MessageBoxClearActivity extends BaseMessageBoxClearActivity {

    @Override
    public void prepareResult() {
        AdReportManager.getInstance().prepare(this, 4, true);
    }

    @Override
    public void readIntent() {
        fromBox = getIntent().getBooleanExtra("from_box", false);
    }

    @Override
    public void openMessageList() {
        Intent intent = new Intent(this, MessageListActivity.class);
        intent.putExtra("clean_msg_count", cleanCount);
        intent.putExtra("from_box", fromBox);
        startActivity(intent);
        overridePendingTransition(R.anim.right_enter_anim, R.anim.left_exit_anim);

        // This screen closes once the list has opened, so going back from the list does not return
        // here.
        finish();
    }

    @Override
    public void onSafeCreate(Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        // 消息盒子清理
        EventTracker.getInstance().onEvent("push clean", "done");
    }
}
