/*
 * Message box list page with two states: the message list, and a result view in result_container
 * shown when the intent carries "clean_msg_count". showingResult, which resetPage clears, decides
 * whether back returns to the list or leaves through backToMain. Messages are copied from
 * PushManager into an ArrayAdapter on create and on reset. Subclasses supply the settings intent,
 * ads, the clean page, the result view and state updates.
 */
package com.talrobex.function.messagebox.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.talrobex.framework.base.BaseFrameActivity;
import com.talrobex.framework.view.NaviBar;
import com.zennora.intelligence.R;

import java.util.ArrayList;

import shared.framework.function.push.PushManager;

/**
 * 消息盒子列表；带 "clean_msg_count" 进来时显示清理结果。
 */
public abstract class BaseMessageListActivity extends BaseFrameActivity {

    public ArrayAdapter<PushManager.Message> messageAdapter;
    public View rootView;
    public View listContainer;
    public View resultContainer;
    public ViewGroup adContainer;
    public boolean showingResult;
    public boolean fromBox;

    @Override
    public void onSafeCreate(Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        rootView = findViewById(R.id.message_root);
        listContainer = findViewById(R.id.list_container);
        resultContainer = findViewById(R.id.result_container);
        adContainer = findViewById(R.id.ad_container);
        NaviBar navi = findViewById(R.id.navi);
        navi.setTitle(getString(R.string.home_message_box));
        // The arrow goes through onBackPressed instead of NaviBar's default finish, so from the
        // result view it first returns to the list.
        navi.backView.setOnClickListener(v -> onBackPressed());
        // Starts empty; loadMessages fills it.
        messageAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        ((ListView) findViewById(R.id.message_list)).setAdapter(messageAdapter);
        findViewById(R.id.message_clean).setOnClickListener(v -> openClearPage());
        findViewById(R.id.message_setting).setOnClickListener(v -> startActivity(createSettingIntent()));
        fromBox = getIntent().getBooleanExtra("from_box", false);
        // With need_refresh true, PushManager refreshes before its messages are copied; a missing
        // extra means the current list is used as it is.
        loadMessages(getIntent().getBooleanExtra("need_refresh", false));
        if (getIntent().hasExtra("clean_msg_count")) {
            // prepareResult runs before showResult so the subclass can set up the result view
            // first; the message list has already been loaded underneath.
            prepareResult();
            showResult(getIntent().getIntExtra("clean_msg_count", 0));
        }
    }

    /**
     * Clears and refills the adapter from PushManager's messages, then calls refreshState so the
     * subclass can react to the new contents.
     */
    private void loadMessages(boolean refresh) {
        if (refresh) {
            PushManager.getInstance().refresh();
        }
        messageAdapter.clear();
        messageAdapter.addAll(PushManager.getInstance().messages);
        refreshState();
    }

    @Override
    protected void onResume() {
        // Runs on every return to the page, so the banner load and onPageShown repeat each time,
        // not just after the first create.
        super.onResume();
        loadBannerAd();
        onPageShown();
    }

    @Override
    public void onBackPressed() {
        if (showingResult) {
            // In the result state, back stays on this page and returns to the list.
            resetPage();
        } else {
            backToMain();
            finish();
        }
    }

    /**
     * Puts a fragment into result_container in place of any fragment already there. With
     * addToBackStack the transaction is recorded, so resetPage's popBackStack can undo it.
     */
    public void replace(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.result_container, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    public void resetPage() {
        showingResult = false;
        // popBackStack runs asynchronously and has no effect when no transaction was added to the
        // back stack.
        getSupportFragmentManager().popBackStack();
        resultContainer.setVisibility(View.GONE);
        listContainer.setVisibility(View.VISIBLE);
        rootView.setBackgroundResource(R.color.msg_box_bg);
        // Reloads from PushManager without asking it to refresh first.
        loadMessages(false);
    }

    public abstract Intent createSettingIntent();

    public abstract void prepareResult();

    public abstract void showResult(int notificationCount);

    public abstract void loadBannerAd();

    public abstract void openClearPage();

    public abstract void openMessageBox();

    public abstract void backToMain();

    public abstract void refreshState();

    public abstract void onPageShown();
}
