/*
 * Draws 24 falling streaks, each in its own column at its own speed, and requests a new frame
 * after every draw while running is true.
 */
package com.zennora.lib.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * 下雨动画：running 时画一组以不同速度不断下落的竖线。
 */
public class RainView extends View {

    public boolean running;
    public final Paint paint = new Paint();

    public RainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0x99FFFFFF);
        paint.setStrokeWidth(3);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // When running is false nothing is drawn and no further frame is requested, so drawing
        // resumes only after something invalidates the view.
        if (!running) return;
        long now = SystemClock.uptimeMillis();
        int height = getHeight() + 60;
        for (int i = 0; i < 24; i++) {
            // Because 7 and 24 share no factor, (i * 7) % 24 gives each of the 24 lines a
            // different column; for example, i = 1 sits in column 7.
            float x = getWidth() * ((i * 7) % 24 + 0.5f) / 24;
            // Speed runs from 0.3 to 0.7 px per ms, chosen by i % 5. The modulo keeps y between
            // -60 and the view height, so each line starts above the top and leaves past the
            // bottom.
            float y = (now * (0.3f + i % 5 * 0.1f) + i * 97) % height - 60;
            canvas.drawLine(x, y, x, y + 40, paint);
        }
        postInvalidateOnAnimation();
    }
}
