/*
 * Shows a one-key shortcut page whose look depends on an index read from the launch intent. The
 * index picks one of the two ShortcutItem entries. That entry's icon, title, description and
 * background colour fill the views and the status bar, and the button gets a OneKeyClickListener.
 * Index 1 also logs a quick cooling event.
 */
package com.zennora.free.business.clean.act;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.clean.sdk.BaseActivity;
import com.talrobex.framework.view.NaviBar;
import com.zennora.intelligence.R;

import shared.framework.function.stats.EventTracker;
import shared.module.clean.app.business.listener.OneKeyClickListener;
import shared.platform.app.context.holder.global.AppContext;

import java.util.Arrays;
import java.util.List;

public class OneKeyShortCutActivity extends BaseActivity {

    /**
     * Starts at DEFAULT_INDEX (0), the first entry. The info_name extra replaces it in
     * onSafeCreate.
     */
    public int selectedIndex = DEFAULT_INDEX;
    /**
     * Two fixed entries at positions 0 and 1. Their background colours are resolved from the app
     * context when the activity object is built.
     */
    public List<ShortcutItem> shortcuts = Arrays.asList(
            new ShortcutItem(R.drawable.shortcut_bg_boost, ContextCompat.getColor(AppContext.context, R.color.color_0e72ed), R.drawable.icon_clean_memory, R.string.toolbox_boost, R.string.short_cut_boost_des),
            new ShortcutItem(R.drawable.shortcut_bg_cooling, ContextCompat.getColor(AppContext.context, R.color.wx_temHigh), R.drawable.one_key_cooling, R.string.toolbox_quick_cooling, R.string.short_cut_quick_cooling_des));

    public static final int DEFAULT_INDEX = 0;

    @Override
    public void onSafeCreate(Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_short_cut_one_key);

        // 默认是加速
        selectedIndex = getIntent().getIntExtra("info_name", selectedIndex);
        // Only positions 0 and 1 exist in shortcuts. For example, an extra of 1 selects the
        // cooling entry and logs quick_cooling, while a missing extra keeps 0.
        if (1 == selectedIndex) {
            EventTracker.getInstance().onEvent("cooling", "quick_cooling");
        }

        NaviBar navi = findViewById(R.id.navi);
        TextView tvTitle = findViewById(R.id.shortcut_title);
        TextView tvTitleDes = findViewById(R.id.shortcut_title_des);
        ImageView imageView = findViewById(R.id.shortcut_img);
        View topView = findViewById(R.id.shortcut_top_view);
        navi.setTitle(getString(shortcuts.get(selectedIndex).titleRes));
        imageView.setImageResource(shortcuts.get(selectedIndex).iconRes);
        tvTitle.setText(shortcuts.get(selectedIndex).titleRes);
        tvTitleDes.setText(shortcuts.get(selectedIndex).descRes);
        topView.setBackgroundColor(shortcuts.get(selectedIndex).bgColor);
        // The status bar uses the same colour as the top view, so the two match.
        getWindow().setStatusBarColor(shortcuts.get(selectedIndex).bgColor);
        findViewById(R.id.one_key_btn).setOnClickListener(new OneKeyClickListener(this));
    }

    /**
     * Holds the resource ids and the resolved background colour for one shortcut entry.
     */
    public class ShortcutItem {
        public int iconRes;
        public int bgColor;
        public int titleRes;
        public int descRes;

        public ShortcutItem(int iconRes, int bgColor, int topIconRes, int titleRes, int descRes) {
            this.iconRes = iconRes;
            this.bgColor = bgColor;
            this.titleRes = titleRes;
            this.descRes = descRes;
        }
    }
}
