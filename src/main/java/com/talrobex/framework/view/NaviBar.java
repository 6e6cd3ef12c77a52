/*
 * Horizontal title bar built in code: a white back arrow that finishes the hosting Activity,
 * followed by a white title, with 12 dp padding on every side.
 */
package com.talrobex.framework.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 标题栏：左侧返回箭头关闭所在页面，右侧是标题。
 */
public class NaviBar extends LinearLayout {

    public TextView backView;
    public TextView titleView;

    public NaviBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        // 12 dp converted to pixels, for example 36 px at density 3.0; the same value is the gap
        // to the right of the arrow.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        backView = new TextView(context);
        backView.setText("←");
        backView.setTextSize(20);
        backView.setTextColor(Color.WHITE);
        backView.setPadding(0, 0, padding, 0);
        backView.setOnClickListener(v -> {
            // If the view's context is not an Activity, the click does nothing; pages can replace
            // this listener through backView.
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });
        titleView = new TextView(context);
        titleView.setTextSize(18);
        titleView.setTextColor(Color.WHITE);
        addView(backView);
        addView(titleView);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
