/*
 * Clips its own drawing and its children's drawing to a horizontal band, so the layout can be
 * revealed or hidden gradually. When clipping is on, drawingClip splits the view: with
 * fromBottomToTop only the rows from drawingClip down to the bottom are drawn, and otherwise only
 * the rows from the top down to drawingClip. For a height of 400 and a drawingClip of 100, that
 * means rows 100–400 or rows 0–100.
 */
package com.bytedance.sdk.dp.core.view.dislike;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import sdk.internal.core.ui.view.widget.dislike.BaseDislikeLayout;

public class DPNewDPDislikeRelativeLayout extends BaseDislikeLayout {

    public boolean clipAnimationEnable = false;
    /**
     * Y offset in pixels where the visible band starts or ends. Values outside 0..height show
     * either all of the view or none of it, depending on the direction.
     */
    public int drawingClip;
    public boolean fromBottomToTop;



    public DPNewDPDislikeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (!clipAnimationEnable) {
            super.dispatchDraw(canvas);
        } else {
            if (fromBottomToTop) {
                int width = getWidth();
                int height = getHeight();
                canvas.clipRect(0, drawingClip, width, height);
            } else {
                int width = getWidth();
                int height = getHeight();
                canvas.clipRect(0, 0, width, drawingClip);
            }
            super.dispatchDraw(canvas);
        }
    }

    @Override
    public void draw(Canvas canvas) {

        // draw also paints the background, while dispatchDraw paints the children, so both clip
        // the canvas the same way.
        if (!clipAnimationEnable) {
            super.draw(canvas);
        } else {
            if (fromBottomToTop) {
                int width = getWidth();
                int height = getHeight();
                canvas.clipRect(0, drawingClip, width, height);
            } else {
                int width = getWidth();
                int height = getHeight();
                canvas.clipRect(0, 0, width, drawingClip);
            }
            super.draw(canvas);
        }



    }

    public void setClipAnimationEnable(boolean clipAnimationEnable) {
        this.clipAnimationEnable = clipAnimationEnable;
    }

    /**
     * No invalidate is issued here, so the new value takes effect on the next draw pass.
     */
    public void setDrawingClip(int drawingClip) {
        this.drawingClip = drawingClip;
    }

    /**
     * 是否是从下到上运动。画布裁剪的是从下到上还是从上到下。
     */
    public void setFromBottomToTop(boolean fromBottomToTop) {
        this.fromBottomToTop = fromBottomToTop;
    }
}
