/*
 * Deep-clean screen. It styles the status bar, title bar, title text, back button and brand image
 * from the subclass's TitleBarConfig, then creates a deep-mode TrashScanner over trash_root and
 * starts a scan. The scanner reports the bytes it deleted through onCleanFinished. Both the back
 * view and the system back key go to onExit, so the subclass decides how the page closes.
 */
package com.clean.sdk.deep;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.clean.sdk.BaseActivity;
import com.clean.sdk.R;
import com.clean.sdk.trash.TrashScanner;

import app.frame.core.view.bar.StatusBarHelper;
import shared.cleanui.config.title.TitleBarConfig;

/**
 * 深度清理页：标题栏按 TitleBarConfig，扫描大文件按分类列出，清理勾选的后交给 onCleanFinished；返回走 onExit。
 */
public abstract class BaseDeepClearActivity extends BaseActivity {

    public TrashScanner scanner;

    public abstract TitleBarConfig createTitleConfig();

    public abstract void onCleanFinished(long trashSize);

    public abstract void onExit();

    @Override
    public void onSafeCreate(Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        setContentView(R.layout.activity_deep_clear);
        // createTitleConfig is called once per creation, and every colour, text and image below
        // comes from its builder.
        TitleBarConfig.Builder config = createTitleConfig().builder;
        StatusBarHelper.setStatusBarColor(this, config.backgroundColorRes);
        findViewById(R.id.deep_title_bar).setBackgroundResource(config.backgroundColorRes);
        int titleColor = ContextCompat.getColor(this, config.titleColorRes);
        TextView title = findViewById(R.id.deep_title);
        title.setText(config.titleRes);
        title.setTextColor(titleColor);
        TextView back = findViewById(R.id.deep_back);
        back.setBackgroundResource(config.backIconRes);
        back.setTextColor(titleColor);
        back.setOnClickListener(v -> onExit());
        ((ImageView) findViewById(R.id.deep_brand)).setImageResource(config.brandRes);
        // deep=true makes the scanner list only files of at least 10 MB, and they start unchecked.
        scanner = new TrashScanner(findViewById(R.id.trash_root), true, this::onCleanFinished);
        scanner.refresh();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the activity stays open unless onExit finishes it.
        onExit();
    }
}
