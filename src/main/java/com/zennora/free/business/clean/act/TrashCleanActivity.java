/*
 * Runs the trash clean screen over a base activity. It adds logging of the launch source, a scan
 * banner ad, a storage permission gate, and routing to the shared result page for type 1.
 * onSafeCreate logs the source, prepares the result ad and removes the window title before the
 * base creation. If write access is missing, it then sends the user to ApplyPermissionActivity and
 * closes. The banner loader is created in initView and receives its container later through
 * onAdContainerReady.
 */
package com.zennora.free.business.clean.act;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.clean.sdk.trash.BaseTrashActivity;
import com.zennora.free.business.ad.ScanBannerAdLoader;
import com.zennora.free.business.clean.result.CommonResultActivity;
import com.zennora.free.business.main.MainActivity;
import com.zennora.lib.ad.BannerAdLoader;

import shared.framework.function.stats.EventTracker;
import shared.module.clean.app.business.result.AdReportManager;
import shared.platform.app.context.holder.global.AppContext;

public class TrashCleanActivity extends BaseTrashActivity {

    @Nullable
    public BannerAdLoader bannerAdLoader;
    /**
     * The ad container handed over in onAdContainerReady; it stays null until that call.
     */
    public ViewGroup container;


    public static Intent createIntent() {
        return new Intent(AppContext.context, TrashCleanActivity.class);
    }

    @Override
    public void initView() {
        super.initView();

        bannerAdLoader = new ScanBannerAdLoader(this, "scan_page_banner", container);
        bannerAdLoader.statKey = "clean_ad";
        getLifecycle().addObserver(bannerAdLoader);
    }

    @Override
    public void onAdContainerReady(ViewGroup adContainer) {
        // Without a loader, the container is not recorded either.
        if (bannerAdLoader == null) {
            return;
        }
        container = adContainer;
        bannerAdLoader.container = adContainer;

        // An ad that finished loading before the container arrived is shown right away. For
        // example, if load completed first, loadedAd is non-null and is shown here.
        if (bannerAdLoader.loadedAd != null) {
            bannerAdLoader.show(bannerAdLoader.loadedAd);
        }
    }

    @Override
    public void loadBannerAd() {

        if (bannerAdLoader == null) {
            return;
        }
        bannerAdLoader.load();
    }


    @Override
    public void onCleanFinished(boolean isCpcScan, long scanSize) {
        // jump to result
        Bundle bundle = new Bundle();
        // The scanned size is sent under extra_trash_size, the same key FastCleanDetailsActivity
        // uses for its result page.
        bundle.putLong("extra_trash_size", scanSize);
        startActivity(CommonResultActivity.createIntent(1, bundle));
        finish();

    }

    public final void trackIntentSource(@Nullable Intent intent) {
        // A null intent returns before the notification with id 4371 is cancelled, so nothing
        // happens at all.
        if (intent == null) {
            return;
        }

        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(4371);

        // 垃圾清理
        try {
            // Reading the extras is wrapped, so a failure here only prints a stack trace and does
            // not stop creation.
            if (intent.getBooleanExtra("from_launcher", false)) {
                EventTracker.getInstance().onEvent("clean", "open_icon");
            }
            if (intent.getBooleanExtra("from_Local_push", false)) {
                EventTracker.getInstance().onEvent("push", "click");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        trackIntentSource(intent);
    }

    @Override
    public void onSafeCreate(@Nullable Bundle savedInstanceState) {
        trackIntentSource(getIntent());

        AdReportManager.getInstance().prepare(this, 1, true);

        // When this flag is true, the permission redirect below is skipped. If reading it fails,
        // it stays false.
        boolean fromJumpPage = false;
        try {
            fromJumpPage = getIntent().getBooleanExtra("extra_key_jump", false);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // requestWindowFeature only takes effect before content is added, so it runs ahead of the
        // base creation.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onSafeCreate(savedInstanceState);

        boolean hasPermission = true;
        // Below Android 6.0 (API 23) no runtime check is made, and access counts as granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean isPermissionGrant = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            if (!isPermissionGrant) {
                hasPermission = false;
            }
        }

        // Redirects only when access is missing and the flag is not set. The permission screen
        // gets this launch intent as extra_key_jump and a main screen intent as
        // extra_key_jump_back.
        if (!fromJumpPage && !hasPermission) {
            startActivity(new Intent(AppContext.context, ApplyPermissionActivity.class)
                    .putExtra("extra_key_jump", getIntent())
                    .putExtra("extra_key_jump_back", MainActivity.createIntent()));
            finish();
        }
    }

    @Override
    public void refreshPage() {
        super.refreshPage();
    }

}
