/*
 * Normal trash-clean screen. It lays out trash_list and builds a non-deep TrashScanner in
 * initView. It then hands the ad container and banner load to the subclass and starts the scan.
 * Deleted bytes reach onCleanFinished with isCpcScan false.
 */
package com.clean.sdk.trash;

import android.os.Bundle;
import android.view.ViewGroup;

import com.clean.sdk.BaseActivity;
import com.clean.sdk.R;

/**
 * 垃圾清理页：扫描、按分类列出、清理勾选的文件后交给 onCleanFinished。
 */
public abstract class BaseTrashActivity extends BaseActivity {

    public TrashScanner scanner;

    @Override
    public void onSafeCreate(Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        setContentView(R.layout.trash_list);
        initView();
        // 子类在 initView 里才建广告加载器，所以广告容器在它之后交出去
        onAdContainerReady((ViewGroup) findViewById(R.id.trash_ad_container));
        loadBannerAd();
        refreshPage();
    }

    public void initView() {
        // A subclass overriding initView must still set scanner, because refreshPage calls it
        // right after.
        scanner = new TrashScanner(findViewById(R.id.trash_root), false, size -> onCleanFinished(false, size));
    }

    public void refreshPage() {
        scanner.refresh();
    }

    public abstract void onAdContainerReady(ViewGroup adContainer);

    public abstract void loadBannerAd();

    public abstract void onCleanFinished(boolean isCpcScan, long scanSize);
}
