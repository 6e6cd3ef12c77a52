/*
 * Converts a byte count and elapsed milliseconds into bytes per second and megabits per second.
 */
package com.talrobex.function.speed.data;

/**
 * 测速结果：speed 为下载速度（字节/秒），bandwidth 为折合的带宽（Mbps）。
 */
public class SpeedTestResultData {

    public final long speed;
    public final float bandwidth;

    public SpeedTestResultData(long bytes, long millis) {
        // Clamping millis to at least 1 avoids division by zero. Example: 5,000,000 bytes in 2000
        // ms gives 2,500,000 B/s, which toMbps turns into 20 Mbps.
        speed = bytes * 1000 / Math.max(millis, 1);
        bandwidth = toMbps(speed);
    }

    public static float toMbps(long bytesPerSecond) {
        return bytesPerSecond * 8 / 1e6f;
    }
}
