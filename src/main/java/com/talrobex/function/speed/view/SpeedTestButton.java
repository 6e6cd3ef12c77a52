/*
 * Centred text view whose onDraw fills a rectangle of width × progress in progressPaint's colour
 * before drawing the text, so the text appears on top of the fill.
 */
package com.talrobex.function.speed.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 测速按钮：文字下面从左到右按进度画出进度色。
 */
public class SpeedTestButton extends TextView {

    public final Paint progressPaint = new Paint();
    /**
     * Used as a fraction of the width: 0.4 on a 300 px button fills 120 px, as
     * SpeedTester.progress supplies values from 0 to 1.
     */
    public float progress;

    public SpeedTestButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth() * progress, getHeight(), progressPaint);
        super.onDraw(canvas);
    }
}
