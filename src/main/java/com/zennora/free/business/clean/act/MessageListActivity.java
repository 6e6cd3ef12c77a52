/*
 * Adapts the message list screen. It supplies the settings and navigation intents, a scan banner
 * ad, and the result view shown after cleaning. onSafeCreate sets the status bar colour before the
 * base creation and creates the banner loader after it. showResult hides the list, shows the
 * result container and picks a result fragment, and resetPage restores the list screen's status
 * bar colour.
 */
package com.zennora.free.business.clean.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talrobex.framework.base.BaseFragment;
import com.talrobex.function.messagebox.activity.BaseMessageListActivity;
import com.zennora.free.business.ad.ScanBannerAdLoader;
import com.zennora.free.business.clean.result.CommonResultFragment;
import com.zennora.free.business.clean.result.ResultAnimFragment;
import com.zennora.free.business.clean.result.ScreenAdFragment;
import com.zennora.free.business.main.MainActivity;
import com.zennora.free.business.setting.WifiMessageBoxSettingActivity;
import com.zennora.intelligence.R;
import com.zennora.lib.ad.BannerAdLoader;

import app.frame.core.view.bar.StatusBarHelper;
import shared.module.clean.app.business.result.AdReportManager;
import shared.platform.app.context.holder.global.AppContext;

public class MessageListActivity extends BaseMessageListActivity {

    public static final int DEFAULT_VALUE = 0;

    public BannerAdLoader bannerAdLoader;

    @Override
    public Intent createSettingIntent() {
        return new Intent(AppContext.context, WifiMessageBoxSettingActivity.class);
    }

    @Override
    public void prepareResult() {
        AdReportManager.getInstance().prepare(this, 4, true);
    }

    @Override
    public void showResult(int notificationCount) {
        StatusBarHelper.setStatusBarColor(this, R.color.colorPrimary);
        messageAdapter.notifyDataSetChanged();
        // showingResult is a base class flag; it is set before the result fragment is added.
        showingResult = true;

        Bundle bundle = new Bundle();
        bundle.putInt("extra_notification_count", notificationCount);
        bundle.putInt("extra_page_type", 4);
        resultContainer.setVisibility(View.VISIBLE);
        listContainer.setVisibility(View.GONE);
        rootView.setBackgroundResource(R.color.colorPrimary);
        BaseFragment resultFragment;
        // A count of 0 gets the animation fragment. Otherwise, a cached ad in AdReportManager
        // selects the screen ad fragment, and without one the common result fragment is used. For
        // example, 3 notifications with no cached ad lead to CommonResultFragment.
        if (notificationCount == 0) {
            resultFragment = new ResultAnimFragment();
            resultFragment.setArguments(bundle);

        } else {
            if (AdReportManager.getInstance().cachedAd != null) {
                resultFragment = ScreenAdFragment.newInstance(bundle);

            } else {
                resultFragment = CommonResultFragment.newInstance(bundle);
            }
        }

        replace(resultFragment, true);
    }

    @Override
    public void onSafeCreate(Bundle savedInstanceState) {
        StatusBarHelper.setStatusBarColor(this, R.color.msg_box_bg);
        super.onSafeCreate(savedInstanceState);

        bannerAdLoader = new ScanBannerAdLoader(this, "scan_page_banner", adContainer);
        bannerAdLoader.statKey = "pushclean_ad";
        getLifecycle().addObserver(bannerAdLoader);
    }

    @Override
    public void loadBannerAd() {
        // bannerAdLoader is null until onSafeCreate gets past the base creation, so an earlier
        // call loads nothing.
        if (bannerAdLoader != null) {
            bannerAdLoader.load();
        }
    }

    @Override
    public void openClearPage() {
        Intent intent = new Intent(AppContext.context, MessageBoxClearActivity.class);
        // Passes fromBox on under from_box, the key that MessageBoxClearActivity.readIntent reads.
        intent.putExtra("from_box", fromBox);
        startActivity(intent);
    }

    @Override
    public void openMessageBox() {
        startActivity(MessageBoxOpenActivity.createIntent());
    }

    @Override
    public void backToMain() {
        startActivity(MainActivity.createIntent());
    }

    @Override
    public void resetPage() {
        // reset statusBar
        StatusBarHelper.setStatusBarColor(this, R.color.msg_box_bg);
        super.resetPage();
    }

    /**
     * Both hooks are left empty; this screen adds no behaviour for refreshing state or for the
     * page being shown.
     */
    @Override
    public void refreshState() {
    }

    @Override
    public void onPageShown() {
    }
}
