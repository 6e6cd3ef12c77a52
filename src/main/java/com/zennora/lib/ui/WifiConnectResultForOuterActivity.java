/*
 * Variant of the connection result screen for launches made through createIntent. After the base
 * setup it broadcasts task_to_back_action. For styles 137 and 138 only, it tracks a dialog show
 * event and loads the matching outer ad from OuterAdProvider; other styles keep just the base
 * behavior.
 */
package com.zennora.lib.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.wifi.base.common.util.WifiPageUtils;
import app.wifi.lib.page.feature.OuterAdProvider;
import app.wifi.lib.page.feature.outer.OuterAd;

public final class WifiConnectResultForOuterActivity extends WifiConnectResultActivity {
    @Override
    public void onSafeCreate(Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        // The broadcast is sent for every style, before the style check below.
        sendBroadcast(new Intent("task_to_back_action"));
        OuterAd adView = null;
        if (uiStyle == 137) {
            WifiPageUtils.trackEvent("wifi_accelerate_ad", "tankuang_show");
            adView = OuterAdProvider.Holder.wifiAccelerateAd();
        } else if (uiStyle == 138) {
            WifiPageUtils.trackEvent("wifi_find_ad", "tankuang_show");
            adView = OuterAdProvider.Holder.wifiFindAd();
        } else {
            // Other styles return here, so no outer ad is tracked or loaded.
            return;
        }
        WifiPageUtils.loadOuterAd(adView, null, 1, null);
    }

    /**
     * Stores tryCount and uiStyle under the keys that the base onSafeCreate reads back.
     */
    public static final Intent createIntent(Context context, int tryCount, int uiStyle) {
        Intent intent = new Intent(context, WifiConnectResultForOuterActivity.class);
        intent.putExtras(new Bundle());
        intent.putExtra("try_count_key", tryCount);
        intent.putExtra("ui_style_key", uiStyle);
        return intent;
    }

}
