package com.bytedance.sdk.dp;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

// Stands in for the luck (reward widget) service: its scenes and one plain "LUCK" placeholder view.
public class DPLuck {
    public static final String SCENE_NEWS_DETAIL_VIDEO = "news_detail_video";
    public static final String SCENE_NEWS_DETAIL_TEXT = "news_detail_text";

    public static View getView(Activity activity, String scene) {
        TextView view = new TextView(activity);
        view.setText("LUCK");
        view.setBackgroundColor(0xFFF0A030);
        view.setPadding(24, 12, 24, 12);
        view.setLayoutParams(new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.END));
        return view;
    }
}
