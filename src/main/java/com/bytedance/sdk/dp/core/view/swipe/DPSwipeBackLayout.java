/*
 * Intercepts a down touch near the left edge, then follows the finger in onTouchEvent and decides
 * on release. setContentView must be called before touches arrive, because onTouchEvent moves
 * contentView.
 */
package com.bytedance.sdk.dp.core.view.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/** Drags its content right from a touch at the left edge; let go past a third of the width, it calls the listeners. */
public class DPSwipeBackLayout extends FrameLayout {
    public View contentView;
    public boolean enableGesture = true;
    public List<SwipeListener> listeners = new ArrayList<>();

    public DPSwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContentView(View view) {
        contentView = view;
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // a touch that starts within 20dp of the left edge
        return event.getActionMasked() == MotionEvent.ACTION_DOWN && enableGesture
                && event.getX() < 20 * getResources().getDisplayMetrics().density;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // A down event that reaches here directly, because no child consumed it, is claimed
            // only under the same edge test, so the rest of a non-edge gesture is not delivered
            // here.
            return onInterceptTouchEvent(event);
        }
        // With a width of 900px the threshold is 300px: a release at x=450 goes back, while a
        // release at x=200 snaps the content to 0.
        boolean back = action == MotionEvent.ACTION_UP && event.getX() > getWidth() / 3f;
        // Translation follows the raw x while moving and stays at the release point on back; an up
        // below the threshold or a cancel resets it to 0.
        contentView.setTranslationX(action == MotionEvent.ACTION_MOVE || back ? event.getX() : 0);
        if (back) {
            for (SwipeListener listener : listeners) {
                listener.onSwipeBack();
            }
        }
        return true;
    }

    public interface SwipeListener {
        void onSwipeBack();
    }
}
