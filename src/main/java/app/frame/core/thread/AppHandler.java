/*
 * Shares one main-looper Handler so any thread can post UI work.
 */
package app.frame.core.thread;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程 Handler。
 */
public class AppHandler {
    public static final Handler handler = new Handler(Looper.getMainLooper());
}
