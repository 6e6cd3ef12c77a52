/*
 * Drives the deep clean screen. It styles the title bar, prepares the result ad after the base
 * creation, and on completion passes the cleaned trash size to the shared result page for type 7.
 * A static helper checks whether a stored unlock time is older than one day.
 */
package com.zennora.free.business.clean.act;

import android.content.Intent;
import android.os.Bundle;

import com.clean.sdk.deep.BaseDeepClearActivity;
import com.zennora.free.business.clean.result.CommonResultActivity;
import com.zennora.intelligence.R;

import shared.cleanui.config.title.TitleBarConfig;
import lib.framework.common.prefs.PrefsHelper;
import shared.module.clean.app.business.result.AdReportManager;
import shared.platform.app.context.holder.global.AppContext;

public class DeepClearActivity extends BaseDeepClearActivity {

    public static Intent createIntent() {
        return new Intent(AppContext.context, DeepClearActivity.class);
    }

    // the unlock is valid for one day
    public static boolean isUnlockExpired() {
        // A missing key reads as 0, which counts as expired. For example, an unlock stored at time
        // T is still valid at T + 86,400,000 ms and expired one millisecond later.
        long unlockTime = PrefsHelper.getLong("sp_last_deep_clean_unlock_time", 0L);
        return unlockTime == 0 || System.currentTimeMillis() - unlockTime > 86400000L;
    }

    @Override
    public TitleBarConfig createTitleConfig() {
        TitleBarConfig.Builder builder = new TitleBarConfig.Builder();
        builder.backgroundColorRes = R.color.title_bg_color_deep_clean;
        builder.titleRes = R.string.optimize_deeply;
        builder.titleColorRes = R.color.clean_navi_bar_text;
        builder.backIconRes = R.drawable.bg_btn_back;
        builder.brandRes = R.drawable.deep_brand;
        return new TitleBarConfig(builder);
    }

    @Override
    public void onCleanFinished(long trashSize) {
        Bundle bundle = new Bundle();
        bundle.putLong("extra_deep_clean_trash_size", trashSize);
        startActivity(CommonResultActivity.createIntent(7, bundle));
        finish();
    }

    @Override
    public void onExit() {
        // Exiting only closes this screen; no result page is opened.
        finish();
    }

    @Override
    public void onSafeCreate(Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);

        AdReportManager.getInstance().prepare(this, 7, false);
    }
}
