/*
 * Cleaning screen for the message box. It reuses the open-page layout with its button hidden and
 * its back arrow removed, then clears the stored messages through PushManager and lets the
 * subclass prepare its result. After a 1.2 s fade of the text it calls openMessageList.
 */
package com.talrobex.function.messagebox.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talrobex.framework.base.BaseFrameActivity;
import com.talrobex.framework.view.NaviBar;
import com.zennora.intelligence.R;

import shared.framework.function.push.PushManager;

/**
 * 消息盒子清理：清空拦截到的通知，淡出动画后回到列表。
 */
public abstract class BaseMessageBoxClearActivity extends BaseFrameActivity {

    public int cleanCount;
    public boolean fromBox;

    @Override
    public void onSafeCreate(Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        // readIntent runs before setContentView, so views are not available to it yet.
        readIntent();
        setContentView(R.layout.activity_message_box_open);
        findViewById(R.id.msg_box_button).setVisibility(View.GONE);
        NaviBar navi = findViewById(R.id.navi);
        navi.setTitle(getString(R.string.home_message_box));
        // 清理中不能返回，动画结束后自动打开列表
        navi.backView.setVisibility(View.GONE);
        TextView text = findViewById(R.id.msg_box_text);
        text.setText(R.string.msg_box_cleaning);
        // cleanCount holds clear's return value before prepareResult runs, so the subclass can use
        // it there.
        cleanCount = PushManager.getInstance().clear();
        prepareResult();
        // Fades to 20% opacity over 1200 ms, and openMessageList runs when the animation ends.
        text.animate().alpha(0.2f).setDuration(1200).withEndAction(this::openMessageList);
    }

    public abstract void prepareResult();

    public abstract void readIntent();

    public abstract void openMessageList();
}
