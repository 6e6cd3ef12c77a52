/*
 * Dialog-styled screen that shows the outcome of a Wi-Fi connection attempt. The outcome is chosen
 * by the ui_style_key extra and, for failures, by the try_count_key extra and the shared
 * ConnectResultState.result. Styles 134 and 137 show success with a speed-up button, 135 shows a
 * failure with a success-rate hint or hands off, 136 goes straight to the final failure screen,
 * and 138 shows a disconnected state with a nearby-search button. Each listed style except 136
 * loads a banner ad into the dialog under its own site name. navigateToFinalFailure starts
 * WifiFinalConnectFailedActivity and finishes this screen, and onDestroy destroys the last banner.
 */
package com.zennora.lib.ui;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrobex.framework.base.BaseFrameActivity;
import com.zennora.lib.R;

import app.frame.core.view.bar.StatusBarHelper;
import app.wifi.base.common.util.WifiPageUtils;
import app.wifi.lib.page.CloseDialogClickListener;
import app.wifi.lib.page.SpeedupClickListener;
import app.wifi.lib.page.connect.banner.BannerAd;
import app.wifi.lib.page.connect.banner.ConnectResultState;
import app.wifi.lib.util.Navigator;


public class WifiConnectResultActivity extends BaseFrameActivity {

    public BannerAd bannerAd;
    /**
     * Attempt count from the launch intent, 0 when absent. Only showConnectFailedUi reads it.
     */
    public int tryCount;
    /**
     * Picks the variant shown in the switch. The default of 136 sends a launch without this extra
     * straight to the final failure screen.
     */
    public int uiStyle;

    @Override
    public void onSafeCreate(Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        setContentView(R.layout.dialog_wifi_connect_result);
        tryCount = (getIntent() == null) ? 0 : getIntent().getIntExtra("try_count_key", 0);
        uiStyle = (getIntent() == null) ? 136 : getIntent().getIntExtra("ui_style_key", 136);
        // loadBannerAd subtracts the same 92, in dp, from the screen width to size the banner.
        WifiPageUtils.applyDialogWidth(this, 92);
        findViewById(R.id.btnDialogSpeedupThisNetwork).setOnClickListener(new SpeedupClickListener(this));
        findViewById(R.id.ivCloseDialog).setOnClickListener(new CloseDialogClickListener(this));

        switch (uiStyle) {
            // 连接成功
            case 134: {
                loadBannerAd("wifi_dialog_connect_success_banner", "ad_wifi");
                ((ImageView) findViewById(R.id.ivConnectingDialogTopOuterCircle)).setImageResource(R.drawable.icon_wifi_connect_success);
                ((TextView) findViewById(R.id.tvConnectWifiStatus)).setText(R.string.connection_succeeded);
                ((TextView) findViewById(R.id.tvConnectWifiStatusDes)).setText(R.string.network_is_a_bit_slow);
                findViewById(R.id.btnDialogSpeedupThisNetwork).setVisibility(View.VISIBLE);
                ((Button) findViewById(R.id.btnDialogSpeedupThisNetwork)).setText(R.string.speed_up_this_network);
            }
            break;
            // 连接失败
            case 135: {
                showConnectFailedUi();
            }
            break;
            // 最终失败
            case 136:
                navigateToFinalFailure();
                break;
            // 加速成功
            case 137:
                // Only styles 137 and 138 move the close button and show the app name and icon.
                showAppBrandInfo();
                loadBannerAd("wifi_dialog_connect_success_banner", "wifi_accelerate_ad");
                ((ImageView) findViewById(R.id.ivConnectingDialogTopOuterCircle)).setImageResource(R.drawable.icon_wifi_connect_success);
                ((TextView) findViewById(R.id.tvConnectWifiStatus)).setText(R.string.connection_succeeded);
                ((TextView) findViewById(R.id.tvConnectWifiStatusDes)).setText(R.string.network_is_a_bit_slow);
                findViewById(R.id.btnDialogSpeedupThisNetwork).setVisibility(View.VISIBLE);
                ((Button) findViewById(R.id.btnDialogSpeedupThisNetwork)).setText(R.string.speed_up_this_network);
                break;
            // Wi-Fi 已断开，引导查找附近 Wi-Fi
            case 138:
                loadBannerAd("wifi_dialog_connect_success_banner", "wifi_find_ad");
                showAppBrandInfo();
                WifiPageUtils.showView(findViewById(R.id.btnDialogSpeedupThisNetwork));
                ((ImageView) findViewById(R.id.ivConnectingDialogTopOuterCircle)).setImageResource(R.drawable.icon_no_see_complete_ad);
                ((TextView) findViewById(R.id.tvConnectWifiStatus)).setText(getString(R.string.wi_fi_disconnected));
                ((TextView) findViewById(R.id.tvConnectWifiStatusDes)).setText(getString(R.string.the_current_wifi_connection_is_disconnected));
                ((Button) findViewById(R.id.btnDialogSpeedupThisNetwork)).setText(getString(R.string.find_nearby_wi_fi));
                break;
            // Any other style leaves the layout as inflated, with no banner and no button text
            // set.
            default:
                break;
        }
    }

    /**
     * Maps ConnectResultState.result and tryCount to a success rate. Result 2 allows one retry at
     * 60. Result 3 allows two retries, at 50 and then 70. Any other combination, including a
     * tryCount of 0, opens the final failure screen and returns before the texts are set. Example:
     * result 3 with tryCount 2 shows 70, while result 2 with tryCount 2 hands off.
     */
    public final void showConnectFailedUi() {
        int successRate;
        // The banner starts loading before the rate is decided, so it is also created for cases
        // that hand off; onDestroy destroys it after finish.
        loadBannerAd("wifi_dialog_connect_fail_banner", "ad_wifi");
        ((ImageView) findViewById(R.id.ivConnectingDialogTopOuterCircle)).setImageResource(R.drawable.icon_wifi_connect_fail);
        ((TextView) findViewById(R.id.tvConnectWifiStatus)).setText(R.string.connection_failed);
        switch (ConnectResultState.result) {
            case 2:
                switch (tryCount) {
                    case 1:
                        successRate = 60;
                        break;
                    default:
                        navigateToFinalFailure();
                        return;
                }
                break;
            case 3:
                switch (tryCount) {
                    case 1:
                        successRate = 50;
                        break;
                    case 2:
                        successRate = 70;
                        break;
                    default:
                        navigateToFinalFailure();
                        return;
                }
                break;
            default:
                navigateToFinalFailure();
                return;
        }
        ((TextView) findViewById(R.id.tvConnectWifiStatusDes)).setText(Html.fromHtml(WifiPageUtils.formatString(R.string.connection_success_rate, successRate)));
        findViewById(R.id.btnDialogSpeedupThisNetwork).setVisibility(View.VISIBLE);
        ((Button) findViewById(R.id.btnDialogSpeedupThisNetwork)).setText(R.string.continue_to_connect);
        ((TextView) findViewById(R.id.tvBottomDescription)).setText(R.string.next_connection_success_rate_ad);
        findViewById(R.id.tvBottomDescription).setVisibility(View.VISIBLE);
    }

    public final void loadBannerAd(String adId, String ad_site) {
        // Banner width is the screen width minus 92 dp; for example, 1080 px at density 3 gives
        // 1080 - 276 = 804 px.
        int screenWidth = StatusBarHelper.getScreenWidth(WifiPageUtils.getAppContext()) - WifiPageUtils.dp2px(92);
        FrameLayout container = findViewById(R.id.flDialogBannerAdContainer);
        bannerAd = new BannerAd(this, adId, ad_site, "banner2", screenWidth, container);
        if (bannerAd != null) {
            bannerAd.load();
        }
    }


    public final void navigateToFinalFailure() {
        WifiPageUtils.log("home_wifi", "弹出最终失败弹窗");
        Navigator.start(this, WifiFinalConnectFailedActivity.class);
        // This screen finishes right after starting the failure screen, so it is not left behind
        // it.
        finish();
    }

    public final void showAppBrandInfo() {
        ViewGroup.LayoutParams layoutParams = findViewById(R.id.ivCloseDialog).getLayoutParams();
        // Only when the close button's params are ConstraintLayout params is it re-anchored from
        // the parent end to the parent start.
        if (layoutParams instanceof ConstraintLayout.LayoutParams) {
            ((ConstraintLayout.LayoutParams) layoutParams).endToEnd = ConstraintLayout.LayoutParams.UNSET;
            ((ConstraintLayout.LayoutParams) layoutParams).startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            findViewById(R.id.ivCloseDialog).setLayoutParams(layoutParams);
        }
        WifiPageUtils.showView(findViewById(R.id.tvAppName));
        WifiPageUtils.showView(findViewById(R.id.ivAppIcon));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bannerAd != null) {
            bannerAd.destroy();
        }
    }
}
