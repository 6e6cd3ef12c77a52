/*
 * Shows one news item's detail screen; the item is handed over through a static field set just
 * before launch. onCreate takes the pending item and checks it, then applies window flags. It then
 * either shows the content at once or, when the item still needs its detail, sends a form-encoded
 * request and waits for onDetailLoaded. showDetailContent picks a video or text fragment from
 * isVideo, styles the status bar and may add a luck view. onPostCreate moves the content into a
 * swipe-back layout, back presses go first to the fragment's player or panel, and finish posts an
 * exit event and notifies the luck listener.
 */
package com.bytedance.sdk.dp.act;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.DPLuck;
import com.bytedance.sdk.dp.IDPLuckListener;
import com.bytedance.sdk.dp.IDPWidget;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.bunewsdetail.DPNewsStatusView;
import com.bytedance.sdk.dp.core.view.swipe.DPSwipeBackLayout;

import sdk.content.feed.lib.activity.CloseClickListener;
import sdk.content.feed.lib.core.bus.EventBus;
import sdk.content.feed.lib.core.event.NewsDetailExitEvent;
import sdk.content.feed.lib.core.global.DPSdkContext;
import sdk.content.feed.lib.core.http.HttpRequest;
import sdk.content.feed.lib.core.model.NewsInfo;
import sdk.content.feed.lib.core.network.RequestParams;
import sdk.content.feed.lib.core.network.ResponseCallback;
import sdk.content.feed.lib.core.player.PlayerHandlerHolder;
import sdk.content.feed.lib.core.player.PlayerMessage;
import sdk.content.feed.lib.core.presenter.NewsDetailPresenter;
import sdk.content.feed.lib.core.presenter.PresenterCallback;
import logging.core.Logger;
import sdk.content.feed.lib.core.util.SaltProvider;
import sdk.content.feed.lib.core.util.ViewUtils;
import sdk.content.feed.lib.widget.detail.NewsDetailData;
import sdk.content.feed.lib.widget.detail.NewsTextDetailFragment;
import sdk.content.feed.lib.widget.detail.VideoDetailFragment;
import sdk.content.feed.lib.widget.view.swipe.SwipeBackListener;

import java.util.HashMap;

/**
 * 新闻详情页
 */
public class DPNewsDetailActivity extends BaseActivity implements NewsDetailPresenter.PresenterListener {

    /**
     * Handoff slot set by launchDetail and cleared in onCreate. It holds one pending item, so a
     * second launch before onCreate runs replaces the first.
     */
    public static NewsDetailData sLoadingFeed;
    public NewsDetailData mFeed;
    public NewsInfo mNewsInfo;
    /**
     * True when the item still needs its detail fetched; the close button then shows while the
     * request runs.
     */
    public boolean mIsShowClose = false;
    public ImageView mClose;
    public NewsDetailPresenter mDetailPresenter;
    public DPNewsStatusView mStatusView;
    public IDPWidget mDetailWidget;
    public DPSwipeBackLayout mSwipeBackLayout;

    @Override
    public Object getLayoutId() {
        return R.layout.ttdp_act_news_detail;
    }

    /**
     * Keeps the item in a static field rather than the Intent. It starts from the application
     * context, which is not an Activity, so FLAG_ACTIVITY_NEW_TASK is required.
     */
    public static void launchDetail(@NonNull NewsDetailData feed) {
        sLoadingFeed = feed;
        Intent intent = new Intent(DPSdkContext.appContext, DPNewsDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        DPSdkContext.appContext.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        overridePendingTransition(R.anim.ttdp_anim_right_in, R.anim.ttdp_anim_no_anim);
        super.onCreate(savedInstanceState);
        // If sLoadingFeed is null, reading newsInfo throws and mFeed stays null, so preCheckLoad
        // fails and the screen finishes.
        try {
            mFeed = sLoadingFeed;
            mNewsInfo = sLoadingFeed.newsInfo;
            mIsShowClose = sLoadingFeed.needLoadDetail();
        } catch (Throwable ignored) {
        }
        // Cleared so the static field no longer keeps the item alive once this instance owns it.
        sLoadingFeed = null;
        if (!preCheckLoad()) {
            finish();
            return;
        }
        // Without params the screen is kept on and showing over the lock screen stays off.
        boolean screenOn = true;
        boolean allowShowLock = false;
        if (mFeed.params != null) {
            screenOn = mFeed.params.mAllowDetailScreenOn;
            allowShowLock = mFeed.params.mAllowDetailShowLock;
        }
        if (screenOn) {
            try {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } catch (Throwable ignored) {
            }
        }
        if (allowShowLock) {
            try {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
            } catch (Throwable ignored) {
            }
        }

        mClose = findViewById(R.id.ttdp_news_detail_close);
        mClose.setVisibility(mIsShowClose ? View.VISIBLE : View.GONE);
        // Enlarges the close button's tap area by 15dp, converted to pixels.
        ViewUtils.expandTouchArea(mClose, ViewUtils.dp2px(15.0F));
        mClose.setOnClickListener(new CloseClickListener(this));

        mStatusView = findViewById(R.id.ttdp_news_detail_status_view);
        mStatusView.setVisibility(View.GONE);

        // Items that need no fetch passed preCheckLoad, so they already carry newsInfo and can be
        // shown at once.
        if (!mIsShowClose) {
            showDetailContent();
            return;
        }

        // 拉取详情数据
        mDetailPresenter = new NewsDetailPresenter(mFeed, this);
        // isLoading is set before the request goes out, so a repeat call on this presenter starts
        // no second request; the response is handed to a PresenterCallback wrapping the presenter.
        if (!mDetailPresenter.isLoading) {
            mDetailPresenter.isLoading = true;
            PresenterCallback callback = new PresenterCallback(mDetailPresenter);
            RequestParams params = RequestParams.create();
            params.groupId = mDetailPresenter.groupId;
            params.category = mDetailPresenter.detailData.category;
            RequestParams requestParams = new RequestParams(params);
            HttpRequest request = new HttpRequest();
            request.url = "https://api.news.example" + "/data/stream/article/info/v4/";
            request.addHeader("Content-Type", "application/x-www-form-urlencoded");
            // The Salt header value comes from SaltProvider each time a request is built.
            request.addHeader("Salt", SaltProvider.getSalt());
            request.body = DPSdkContext.buildRequestBody(requestParams);
            request.enqueue(new ResponseCallback(callback));
        }
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after the layout is set, so the decor view's first child is the finished content
        // tree.
        mSwipeBackLayout = new DPSwipeBackLayout(this, null);
        // 将原有内容视图移入可侧滑返回的布局中
        TypedArray array = getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        int background = array.getResourceId(0, 0);
        array.recycle();
        ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
        ViewGroup content = (ViewGroup) decorView.getChildAt(0);
        content.setBackgroundResource(background);
        // The content must leave the decor before joining the swipe layout, because a view can
        // have only one parent and addView would throw otherwise.
        decorView.removeView(content);
        mSwipeBackLayout.addView(content);
        mSwipeBackLayout.setContentView(content);
        mSwipeBackLayout.addSwipeListener(new SwipeBackListener(this));
        decorView.addView(mSwipeBackLayout);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching the listener and data keeps a late network response from reaching this
        // destroyed activity.
        if (mDetailPresenter != null) {
            mDetailPresenter.listener = null;
            mDetailPresenter.detailData = null;
        }
        // The exit callback fires here only when no detail widget was ever created, for example
        // when preCheckLoad failed or the load never succeeded.
        if (mDetailWidget == null && mFeed != null && mFeed.params != null && mFeed.params.mListener != null) {
            mFeed.params.mListener.onDPNewsDetailExitOnce(new HashMap<String, Object>());
        }
    }

    /**
     * Fails when no item was handed over, or when the item needs no fetch yet lacks newsInfo or
     * params. For example, needLoadDetail false with params null fails, while needLoadDetail true
     * passes even with newsInfo null.
     */
    private boolean preCheckLoad() {
        boolean success = true;
        if (mFeed == null) {
            success = false;
            Logger.error("DPNewsDetailActivity", "check error: feed=null", null);
        } else if (!mFeed.needLoadDetail() && (mFeed.newsInfo == null || mFeed.params == null)) {
            success = false;
            Logger.error("DPNewsDetailActivity", "check error: detail=null", null);
        }
        return success;
    }

    // 详情加载结果
    public void onDetailLoaded(NewsInfo newsInfo) {
        if (newsInfo == null) {
            mStatusView.getErrorView().setTipText(getString(R.string.ttdp_str_error_tip1));
            mStatusView.showError();
            return;
        }
        mNewsInfo = newsInfo;
        mFeed.newsInfo = newsInfo;
        mFeed.category = mNewsInfo.isVideo ? "push_vid" : "push_news";
        showDetailContent();
        mStatusView.setVisibility(View.GONE);
    }

    /**
     * Requires mNewsInfo to be non-null. Video gets a dark status bar on black, text a light one
     * on white.
     */
    public final void showDetailContent() {
        mClose.setVisibility(View.GONE);
        if (mNewsInfo.isVideo) { // video
            DPSdkContext.setDarkStatusBar(this);
        } else {
            DPSdkContext.setLightStatusBar(this);
        }
        DPSdkContext.setStatusBarColor(this, mNewsInfo.isVideo ? Color.BLACK : Color.WHITE);

        if (mNewsInfo.isVideo) {
            VideoDetailFragment fragment = new VideoDetailFragment();
            mDetailWidget = fragment;
            fragment.detailData = mFeed;
        } else {
            NewsTextDetailFragment fragment = new NewsTextDetailFragment();
            mDetailWidget = fragment;
            fragment.detailData = mFeed;
        }
        // commitAllowingStateLoss lets this run from a network callback that may arrive after the
        // activity state was saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.ttdp_news_detail_frame, mDetailWidget.getFragment())
                .commitAllowingStateLoss();

        // The luck view is added only when the SDK returns one for this scene and the root layout
        // exists.
        String luckScene = mNewsInfo.isVideo ? DPLuck.SCENE_NEWS_DETAIL_VIDEO : DPLuck.SCENE_NEWS_DETAIL_TEXT;
        View luckView = DPSdkContext.getLuckView(this, luckScene);
        if (luckView != null && mRootLayout != null) {
            mRootLayout.addView(luckView);
        }
    }

    @Override
    public void finish() {
        // Runs on every finish, including the early exit from onCreate, so listeners hear of the
        // exit even when nothing was shown.
        EventBus.getInstance().post(new NewsDetailExitEvent());
        super.finish();
        // 退出动画
        overridePendingTransition(R.anim.ttdp_anim_no_anim, R.anim.ttdp_anim_right_out);
        IDPLuckListener luckListener = DPSdkContext.luckListener;
        if (luckListener != null) {
            luckListener.onDPNewsDetailExit2();
        }
    }

    /**
     * Ignores the passed window and works on this activity's own window.
     */
    @Override
    public void setTransparentWindow(@Nullable Window window) {
        try {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().getDecorView().setBackgroundDrawable(null);
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // In fullscreen video, back only sends the player a message and keeps the screen. An
            // open detail panel consumes the press next. For a video with no panel, isBackPressed
            // is set and the screen then closes.
            if (mDetailWidget instanceof VideoDetailFragment) {
                VideoDetailFragment vdf = (VideoDetailFragment) mDetailWidget;
                if (vdf.isFullScreen && vdf.playerView != null) { // 全屏状态
                    PlayerMessage message = PlayerMessage.obtain(5001);
                    PlayerHandlerHolder holder = vdf.playerView.playerHolder;
                    if (holder != null) {
                        Handler handler = holder.handler;
                        handler.sendMessage(handler.obtainMessage(111, message));
                    }
                    return;
                }
                if (vdf.detailPanel == null) {
                    vdf.isBackPressed = true;
                } else {
                    vdf.detailPanel.handleBackPressed();
                    return;
                }
            } else if (mDetailWidget instanceof NewsTextDetailFragment) {
                NewsTextDetailFragment ntd = (NewsTextDetailFragment) mDetailWidget;
                if (ntd.detailPanel != null) {
                    ntd.detailPanel.handleBackPressed();
                    return;
                }
            }
        } catch (Throwable ignored) {
        }
        // finish() posts the exit event and tells the luck listener.
        super.onBackPressed();
    }

    /**
     * Does nothing before onPostCreate has created the swipe layout.
     */
    public void setSwipeGestureEnabled(boolean enable) {
        if (mSwipeBackLayout != null) {
            mSwipeBackLayout.setEnableGesture(enable);
        }
    }
}
