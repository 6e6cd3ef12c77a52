/*
 * One run per instance. It opens the URL with a size query and reads through a 16 KB buffer,
 * updating bytes and millis after each read. It stops on cancel, at end of stream, or once millis
 * reaches MAX_MILLIS. The UI thread polls the volatile fields, and done is set after success or
 * after an IOException is logged.
 */
package com.talrobex.function.speed;

import com.talrobex.function.speed.data.SpeedTestResultData;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import shared.framework.util.log.printer.AppLogger;

/**
 * 下载测速（在后台线程运行）：从 url 下载 size 字节，最多 MAX_MILLIS，按字节数和用时算出结果；失败时 result 为 null。
 */
public class SpeedTester implements Runnable {

    public static final long MAX_MILLIS = 15000L;
    public final String url;
    public final long size;
    public volatile long bytes;
    public volatile long millis;
    public volatile boolean done;
    public volatile boolean cancelled;
    public volatile SpeedTestResultData result;

    public SpeedTester(String url, long size) {
        this.url = url;
        this.size = size;
    }

    @Override
    public void run() {
        long start = System.nanoTime();
        try {
            // Example: a size of 10000000 requests url + "?size=10000000".
            HttpURLConnection connection = (HttpURLConnection) new URL(url + "?size=" + size).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[16384];
                int n;
                // millis is updated only after a read, so the time limit is checked against the
                // previous read's elapsed time.
                while (!cancelled && millis < MAX_MILLIS && (n = in.read(buffer)) > 0) {
                    bytes += n;
                    millis = (System.nanoTime() - start) / 1000000;
                }
            }
            // result stays null if opening or reading threw an IOException.
            result = new SpeedTestResultData(bytes, millis);
        } catch (IOException e) {
            AppLogger.logError("SpeedTester", e);
        }
        done = true;
    }

    public float progress() {
        // The larger of the byte fraction and the time fraction, capped at 1. Example: 2.5 MB of
        // 10 MB after 6 s gives max(0.25, 0.4) = 0.4.
        return Math.min(1f, Math.max((float) bytes / size, (float) millis / MAX_MILLIS));
    }

    /** 目前为止的速度（字节/秒） */
    public long speed() {
        // Computed from the current counters; for example, 5,000,000 bytes in 2000 ms gives
        // 2,500,000 B/s.
        return new SpeedTestResultData(bytes, millis).speed;
    }
}
