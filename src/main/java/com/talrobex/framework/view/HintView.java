/*
 * Vertical, centred status view built in code from a spinner, a message and a retry button;
 * showState decides which parts are visible.
 */
package com.talrobex.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中 / 网络错误提示：错误时显示文案和重试按钮。
 */
public class HintView extends LinearLayout {

    public enum State {
        LOADING, NETWORK_ERROR
    }

    public State state;
    public ProgressBar progressBar;
    public TextView messageView;
    public Button retryButton;

    /**
     * This two-argument constructor, the one layout inflation calls, is the only one.
     */
    public HintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        messageView = new TextView(context);
        retryButton = new Button(context);
        addView(progressBar);
        addView(messageView);
        addView(retryButton);
    }

    /**
     * It also makes the whole view visible. LOADING shows the spinner and hides the button, and
     * NETWORK_ERROR does the reverse; the message shows in both. buttonText is set even while the
     * button is hidden.
     */
    public void showState(State state, String message, String buttonText) {
        this.state = state;
        setVisibility(VISIBLE);
        progressBar.setVisibility(state == State.LOADING ? VISIBLE : GONE);
        retryButton.setVisibility(state == State.NETWORK_ERROR ? VISIBLE : GONE);
        messageView.setText(message);
        retryButton.setText(buttonText);
    }

    public void setErrorListener(View.OnClickListener listener) {
        // The listener fires only from the retry button, which is visible only in NETWORK_ERROR.
        retryButton.setOnClickListener(listener);
    }
}
