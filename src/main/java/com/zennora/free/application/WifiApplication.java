/*
 * Publishes the application as the process-wide context in AppContext and registers ActivityStack
 * before any activity is created.
 */
package com.zennora.free.application;

import android.app.Application;

import app.lifecycle.core.activity.ActivityStack;
import shared.platform.app.context.holder.global.AppContext;

public class WifiApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.context = this;
        AppContext.application = this;
        ActivityStack.register(this);
    }
}
