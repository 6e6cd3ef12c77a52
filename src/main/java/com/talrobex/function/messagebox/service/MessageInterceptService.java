/*
 * Notification listener that copies each clearable notification's package, title, text and post
 * time into PushManager, then removes it from the status bar. Notifications that are not clearable
 * are left alone.
 */
package com.talrobex.function.messagebox.service;

import android.app.Notification;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import shared.framework.function.push.PushManager;

/**
 * 拦截通知：记进消息盒子，并从状态栏移除。
 */
public class MessageInterceptService extends NotificationListenerService {

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        // 常驻通知移不掉，不拦截
        if (!sbn.isClearable()) {
            return;
        }
        Bundle extras = sbn.getNotification().extras;
        PushManager.getInstance().add(new PushManager.Message(sbn.getPackageName(),
                String.valueOf(extras.getCharSequence(Notification.EXTRA_TITLE, "")),
                String.valueOf(extras.getCharSequence(Notification.EXTRA_TEXT, "")), sbn.getPostTime()));
        // Cancelled by its key only after the message has been stored.
        cancelNotification(sbn.getKey());
    }
}
