/*
 * TextView whose background is the dial image and whose text shows the speed, optionally under a
 * title line. onDraw rotates the pointer drawable about the view centre by the current bandwidth,
 * then draws the text.
 */
package com.talrobex.function.speed.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.format.Formatter;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.talrobex.function.speed.data.SpeedTestResultData;
import com.zennora.lib.R;

/**
 * 测速仪表盘：表盘图为背景，指针按带宽转动（0 到 MAX_MBPS 转 240 度），下方显示速度。
 */
public class SpeedTestDashboardView extends TextView {

    public static final float MAX_MBPS = 100f;
    public Drawable pointer;
    public boolean showSpeedTitle;
    public long speed;

    public SpeedTestDashboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        // Sets the zero-speed text; showSpeedTitle is still false at this point.
        setSpeed(0);
    }

    public void setDashboardRes(int res) {
        setBackgroundResource(res);
    }

    public void setPointerRes(int res) {
        pointer = getContext().getDrawable(res);
        invalidate();
    }

    public void setShowDashboardSpeedTitle(boolean show) {
        showSpeedTitle = show;
        // Re-applies the stored speed so the text picks up the title change.
        setSpeed(speed);
    }

    /** @param speed 字节/秒 */
    public void setSpeed(long speed) {
        this.speed = speed;
        String text = Formatter.formatFileSize(getContext(), speed) + "/s";
        setText(showSpeedTitle ? getContext().getString(R.string.net_test_speed_title) + "\n" + text : text);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pointer != null) {
            // The pointer is 2w wide, with w = cx / 30 + 1, and spans from cy / 2 down to cy, so
            // it points straight up before rotation. Example: a 600 px wide view gives cx = 300
            // and w = 11.
            int cx = getWidth() / 2, cy = getHeight() / 2, w = cx / 30 + 1;
            canvas.save();
            // Maps 0 to MAX_MBPS onto −120 to +120 degrees, capped at the top. Example: 2,500,000
            // B/s is 20 Mbps, giving 0.2 × 240 − 120 = −72 degrees.
            canvas.rotate(Math.min(SpeedTestResultData.toMbps(speed) / MAX_MBPS, 1) * 240 - 120, cx, cy);
            pointer.setBounds(cx - w, cy / 2, cx + w, cy);
            pointer.draw(canvas);
            // restore undoes the rotation so the text drawn next stays upright.
            canvas.restore();
        }
        super.onDraw(canvas);
    }
}
