package com.zennora.lib.ad;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.Collections;

import shared.framework.ad.source.data.CleanItem;
import shared.module.banner.callback.LoadListener;

/**
 * Stand-in for the banner ad service (not rebuilt here): load() puts one plain "AD" placeholder
 * into the container and reports success; the page's destroy removes it.
 */
public class BannerAdLoader implements LifecycleEventObserver {

    public final Activity activity;
    public ViewGroup container;
    public String statKey;
    public LoadListener loadListener;
    public View loadedAd;

    public BannerAdLoader(Activity activity, String placement, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    public void load() {
        TextView ad = new TextView(activity);
        ad.setText("AD");
        ad.setGravity(Gravity.CENTER);
        ad.setBackgroundColor(Color.LTGRAY);
        loadedAd = ad;
        if (container != null) {
            show(loadedAd);
        }
        if (loadListener != null) {
            loadListener.onLoadSuccess(Collections.singletonList(new CleanItem()));
        }
    }

    public void show(View ad) {
        container.removeAllViews();
        container.addView(ad, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void destroy() {
        if (container != null && loadedAd != null) {
            container.removeView(loadedAd);
        }
        loadedAd = null;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            destroy();
        }
    }
}
