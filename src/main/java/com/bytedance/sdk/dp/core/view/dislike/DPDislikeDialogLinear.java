/*
 * Dismisses the dislike dialog when a finger goes down outside a chosen view, and otherwise
 * handles touches as a plain LinearLayout. The listener and the listener view must both be set
 * through the setters before the check runs. The listener is cast to
 * DislikeDialog.OutsideTouchListener to reach the dialog it dismisses.
 */
package com.bytedance.sdk.dp.core.view.dislike;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import sdk.internal.core.ui.view.widget.dislike.DislikeDialog;

public class DPDislikeDialogLinear extends LinearLayout {
    public DislikeListener listener;
    public View listenerView;
    /**
     * Reused on every touch-down to hold the listener view's screen rectangle, so no RectF is
     * allocated per event.
     */
    public RectF bounds = new RectF();

    public DPDislikeDialogLinear(Context context, @Nullable AttributeSet attrs
    ) {
        super(context, attrs, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (listener != null && listenerView != null
                && event.getAction() == MotionEvent.ACTION_DOWN) {
            int[] listenerLocation = new int[2];
            listenerView.getLocationOnScreen(listenerLocation);
            bounds.set(listenerLocation[0], listenerLocation[1],
                    listenerLocation[0] + listenerView.getWidth(),
                    listenerLocation[1] + listenerView.getHeight());


            // Raw coordinates are screen-relative, matching the rectangle built from
            // getLocationOnScreen.
            float xInScreen = event.getRawX();
            float yInScreen = event.getRawY();

            // a touch outside the listener view closes the dialog
            if (!bounds.contains(xInScreen, yInScreen)) {
                ((DislikeDialog.OutsideTouchListener) listener).dialog.dismiss();
                // Returning true marks the touch as handled, so the default LinearLayout handling
                // is skipped.
                return true;
            }
        }

        return super.onTouchEvent(event);
    }

    public void setListener(DislikeListener listener) {
        this.listener = listener;
    }

    public void setListenerView(View listenerView) {
        this.listenerView = listenerView;
    }

    public interface DislikeListener {
    }

}
