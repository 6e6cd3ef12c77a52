/*
 * FrameLayout holding one centered TextView error view. Callers set the tip through getErrorView
 * and call showError to make the whole view visible.
 */
package com.bytedance.sdk.dp.core.bunewsdetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** Covers the page with an error tip when the detail cannot be loaded. */
public class DPNewsStatusView extends FrameLayout {
    public ErrorView errorView;

    public DPNewsStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        errorView = new ErrorView(context);
        errorView.setGravity(Gravity.CENTER);
        // -1, -1 is MATCH_PARENT for width and height, so the error view fills the layout.
        addView(errorView, -1, -1);
    }

    public ErrorView getErrorView() {
        return errorView;
    }

    public void showError() {
        setVisibility(VISIBLE);
    }

    public static class ErrorView extends TextView {
        public ErrorView(Context context) {
            super(context);
        }

        public void setTipText(String tip) {
            setText(tip);
        }
    }
}
