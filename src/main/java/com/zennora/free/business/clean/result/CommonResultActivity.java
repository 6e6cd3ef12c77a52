/*
 * Turns the numbers a cleaning feature put into a Bundle into one result sentence and a title, and
 * shows them with an optional banner ad. Callers build the Intent with createIntent, which stores
 * the page type under extra_page_type. onSafeCreate reads that type back to pick the title through
 * titleRes and the text through describe, which CommonResultFragment also uses. A banner loader is
 * created only when AdReportManager holds a cached ad.
 */
package com.zennora.free.business.clean.result;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrobex.framework.base.BaseFrameActivity;
import com.talrobex.framework.view.NaviBar;
import com.zennora.free.business.ad.ScanBannerAdLoader;
import com.zennora.intelligence.R;
import com.zennora.lib.ad.BannerAdLoader;

import shared.module.clean.app.business.result.AdReportManager;
import shared.platform.app.context.holder.global.AppContext;

/**
 * 清理类功能的结果页：按页面类型显示调用方放入的结果，有缓存广告时一并展示。
 * 1、11 垃圾清理，7 深度清理，5 手机加速，6 降温，4 通知清理。
 */
public class CommonResultActivity extends BaseFrameActivity {

    /**
     * The page type is put after the caller's extras, so it replaces any extra_page_type already
     * in that bundle.
     */
    public static Intent createIntent(int pageType, Bundle extras) {
        return new Intent(AppContext.context, CommonResultActivity.class)
                .putExtras(extras)
                .putExtra("extra_page_type", pageType);
    }

    /**
     * Chooses the sentence by page type, and an unknown type yields an empty string. Missing
     * numeric extras read as 0, except the trash size, which defaults to -1.
     */
    public static String describe(Context context, Bundle extras) {
        switch (extras.getInt("extra_page_type")) {
            case 1:
            case 11:
                // -1 表示没有可清理的垃圾
                long trashSize = extras.getLong("extra_trash_size", -1);
                // Both 0 and -1 give the no-trash message; a positive size is formatted by
                // Formatter.formatFileSize into a readable unit.
                return trashSize > 0 ? context.getString(R.string.result_trash_cleaned, Formatter.formatFileSize(context, trashSize))
                        : context.getString(R.string.result_no_trash);
            // Deep clean has no empty case, so a missing size still shows the cleaned message with
            // a zero size.
            case 7:
                return context.getString(R.string.result_trash_cleaned,
                        Formatter.formatFileSize(context, extras.getLong("extra_deep_clean_trash_size")));
            case 5:
                // A count of 0 means nothing was freed; the freed size and percent are read only
                // when at least one item was released.
                int count = extras.getInt("extra_boost_total_release_count");
                return count == 0 ? context.getString(R.string.result_boost_nothing)
                        : context.getString(R.string.result_boost, count,
                        Formatter.formatFileSize(context, extras.getLong("extra_boost_released_freedsize")),
                        extras.getFloat("extra_boost_released_percent"));
            case 6:
                // Zero hot items gives the normal-temperature message; any other count is passed
                // into the cooled message.
                int hotCount = extras.getInt("extra_hot_count");
                return hotCount == 0 ? context.getString(R.string.result_cool_normal)
                        : context.getString(R.string.result_cooled, hotCount);
            case 4:
                // The count is shown as is, including 0.
                return context.getString(R.string.result_notifications, extras.getInt("extra_notification_count"));
            default:
                return "";
        }
    }

    /**
     * Any type not listed here, including 1 and 11, falls back to the trash-clean title, which
     * matches describe's trash cases.
     */
    public static int titleRes(int pageType) {
        switch (pageType) {
            case 7:
                return R.string.home_deep_clean;
            case 5:
                return R.string.home_memory_boost;
            case 6:
                return R.string.home_cooling;
            case 4:
                return R.string.home_message_box;
            default:
                return R.string.home_trash_clean;
        }
    }

    @Override
    public void onSafeCreate(Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        setContentView(R.layout.activity_common_result);
        // getExtras returns null when the Intent carries no extras; an Intent made by createIntent
        // always carries at least the page type.
        Bundle extras = getIntent().getExtras();
        ((NaviBar) findViewById(R.id.navi)).setTitle(getString(titleRes(extras.getInt("extra_page_type"))));
        ((TextView) findViewById(R.id.result_text)).setText(describe(this, extras));
        // The ad area is filled only when an ad is already cached. The loader observes this
        // activity's lifecycle, so it receives its lifecycle events.
        if (AdReportManager.getInstance().cachedAd != null) {
            BannerAdLoader adLoader = new ScanBannerAdLoader(this, "result_page", (ViewGroup) findViewById(R.id.result_ad_container));
            getLifecycle().addObserver(adLoader);
            adLoader.load();
        }
    }
}
