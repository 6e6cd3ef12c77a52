/*
 * Robolectric tests of the notification box flow. Notifications are fed straight into the
 * intercept service, then each test walks from the home entry through the open, list, settings and
 * clear screens. open() follows each hand-off by advancing the main looper two seconds and
 * building the next started activity from its intent, so delayed starts are covered. grant() gives
 * notification access by writing the secure setting. Without it, the open screen's button leads to
 * the permission tips screen.
 */
package com.zennora.free.business.clean.act;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.widget.TextView;

import com.talrobex.function.messagebox.service.MessageInterceptService;
import com.talrobex.function.watchdog.permission.ui.AbsPermissionTipsActivity;
import com.zennora.free.business.clean.result.*;
import com.zennora.free.business.main.MainActivity;
import com.zennora.free.business.setting.WifiMessageBoxSettingActivity;
import com.zennora.intelligence.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MessageBoxTest {

    Context app = RuntimeEnvironment.getApplication();

    /**
     * Android records notification listener access in this secure setting as flattened component
     * names, so writing the service's name grants access.
     */
    void grant() {
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, MessageInterceptService.class).flattenToString());
    }

    void post(MessageInterceptService service, String title, int flags) {
        Notification n = new Notification.Builder(app, "c").setContentTitle(title).setContentText("hi").build();
        // OR-ing keeps the flags the builder set and adds the test's, such as ongoing.
        n.flags |= flags;
        // The notification is posted as package a.b with id 1 for the current user, by calling the
        // service directly rather than through the system.
        service.onNotificationPosted(new StatusBarNotification("a.b", "a.b", 1, null, 1, 1, 0, n, Process.myUserHandle(), 0));
    }

    <T extends Activity> T open(Class<T> cls, Activity from) {
        // Two seconds of looper time lets a screen that starts the next one after a delay do so.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // The screen is built from the captured intent so that it sees the same extras.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void homeEntryListsInterceptedNotificationsAndCleanShowsCount() {
        grant();
        MessageInterceptService service = Robolectric.setupService(MessageInterceptService.class);
        post(service, "first", 0);
        post(service, "second", 0);
        // There are three posts, but the list expects two: the ongoing one is not kept, and the
        // newest comes first.
        post(service, "ongoing", Notification.FLAG_ONGOING_EVENT);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.startActivity(main.entries.get(R.string.home_message_box).get());
        MessageBoxOpenActivity box = open(MessageBoxOpenActivity.class, main);
        box.findViewById(R.id.msg_box_button).performClick();
        MessageListActivity list = open(MessageListActivity.class, box);
        assertEquals(2, list.messageAdapter.getCount());
        assertEquals("second", list.messageAdapter.getItem(0).title);

        list.findViewById(R.id.message_setting).performClick();
        open(WifiMessageBoxSettingActivity.class, list);

        list.findViewById(R.id.message_clean).performClick();
        // Cleaning passes through MessageBoxClearActivity, which opens the list again, now with a
        // result fragment.
        list = open(MessageListActivity.class, open(MessageBoxClearActivity.class, list));
        assertTrue(list.getSupportFragmentManager().findFragmentById(R.id.result_container) instanceof ScreenAdFragment);
        assertEquals("2 notifications cleaned", ((TextView) list.findViewById(R.id.result_text)).getText().toString());
        list.onBackPressed();
        assertEquals(0, list.messageAdapter.getCount());
    }

    @Test
    public void cleaningNothingShowsTheAnimation() {
        // Nothing is posted in this test before the clean.
        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        list.findViewById(R.id.message_clean).performClick();
        list = open(MessageListActivity.class, open(MessageBoxClearActivity.class, list));
        assertTrue(list.getSupportFragmentManager().findFragmentById(R.id.result_container) instanceof ResultAnimFragment);
    }

    @Test
    public void withoutAccessButtonGoesToTipsScreen() {
        MessageBoxOpenActivity box = Robolectric.buildActivity(MessageBoxOpenActivity.class).setup().get();
        box.findViewById(R.id.msg_box_button).performClick();
        AbsPermissionTipsActivity tips = open(AbsPermissionTipsActivity.class, box);
        tips.findViewById(R.id.msg_box_button).performClick();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(tips).getNextStartedActivity().getAction());

        grant();
        // Once access is granted, an OK result from the tips screen makes the open screen go on to
        // the list.
        shadowOf(box).receiveResult(new Intent(box, AbsPermissionTipsActivity.class), Activity.RESULT_OK, null);
        open(MessageListActivity.class, box);
    }
}
