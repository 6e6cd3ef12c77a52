/*
 * Exposes the same shared main-looper Handler under another name.
 */
package app.framework.common.thread;

import android.os.Handler;

import app.frame.core.thread.AppHandler;

public class ThreadHelper {
    public static final Handler mainHandler = AppHandler.handler;
}
