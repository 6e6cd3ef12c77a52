/*
 * Robolectric tests of the speed test and speed-up screens. Tests alternate short real sleeps with
 * advances of the main looper clock, so background downloads and timed animations both progress.
 * Results are checked through the next started intent and its extras. The ad flow is checked
 * through the RewardDialog or ExitConfirmDialog left on screen and the onRewardEarned and
 * onAdClose callbacks called directly.
 */
package com.zennora.lib.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.text.format.Formatter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrobex.function.speed.BaseSpeedTestActivity;
import com.talrobex.function.speed.SpeedTestServer;
import com.talrobex.ruirui.ForTestActivity;
import com.zennora.lib.R;
import com.zennora.lib.ui.adapter.CommonAnimateAdapter;
import com.zennora.lib.ui.result.WifiResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

import app.wifi.lib.page.dialog.ExitConfirmDialog;
import app.wifi.lib.page.dialog.RewardDialog;
import lib.framework.common.prefs.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class SpeedTest {

    @Before
    public void startServer() throws Exception {
        // The server is started before every test, and the failure test reads the download URL
        // from the speed.test.url property afterwards.
        SpeedTestServer.start();
    }

    static void idle(long millis) {
        // Advances the clock in steps of at most 100 ms, and always at least once, so idle(0)
        // still runs tasks already due. For example, idle(250) steps 100, 100, then 50.
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, millis)));
        } while ((millis -= 100) > 0);
    }

    static SpeedTestActivity runTest() throws Exception {
        SpeedTestActivity activity = Robolectric.buildActivity(SpeedTestActivity.class).setup().get();
        activity.testButton.performClick();
        // Up to 500 passes of 20 ms real sleep plus 100 ms looper time, ending once the activity
        // is no longer testing.
        for (int i = 0; i < 500 && activity.testing; i++) {
            Thread.sleep(20);
            idle(100);
        }
        return activity;
    }

    @Test
    public void speedTestOpensResultWithSpeedFromServedBytes() throws Exception {
        SpeedTestActivity activity = runTest();
        assertEquals(BaseSpeedTestActivity.TEST_BYTES, activity.speedTester.bytes);
        // Speed is bytes per second from the served bytes and the elapsed milliseconds. For
        // example, 1,000,000 bytes in 250 ms gives 4,000,000. The max keeps a zero duration from
        // dividing by zero.
        long speed = BaseSpeedTestActivity.TEST_BYTES * 1000 / Math.max(activity.speedTester.millis, 1);
        // The stand-in's ad closes with no reward: RewardDialog and no result; a rewarded close opens it.
        assertNull(shadowOf(activity).getNextStartedActivity());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RewardDialog);
        // Earning the reward before the close is what opens the result here.
        activity.onRewardEarned();
        activity.onAdClose();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(601, next.getIntExtra("extra_from", 0));
        assertEquals(speed, next.getLongExtra("extra_network_speed", 0));
        // The result screen is built from the captured intent so that it gets its extras.
        WifiResultActivity result = Robolectric.buildActivity(WifiResultActivity.class, next).setup().get();
        String text = ((TextView) result.findViewById(R.id.result_text)).getText().toString();
        assertTrue(text, text.startsWith("Download speed " + Formatter.formatFileSize(result, speed)));

        // RewardDialog's retry runs the test again.
        Object tester = activity.speedTester;
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // idle(0) runs the work the retry click posted.
        idle(0);
        assertNotSame(tester, activity.speedTester);
    }

    @Test
    public void failedDownloadOpensNoResult() throws Exception {
        String url = System.getProperty("speed.test.url");
        // Putting /missing in place of /download makes the download fail.
        System.setProperty("speed.test.url", url.replace("/download", "/missing"));
        try {
            SpeedTestActivity activity = runTest();
            assertFalse(activity.testing);
            assertNull(shadowOf(activity).getNextStartedActivity());
            assertFalse(activity.isFinishing());
            // With neither a picked source nor the setting, the first source.
            System.clearProperty("speed.test.url");
            assertEquals(ForTestActivity.TestSettingsFragment.speedTestUrls[0], BaseSpeedTestActivity.speedSource());
        } finally {
            System.setProperty("speed.test.url", url);
        }
        // A source picked on the debug screen wins over the setting.
        PrefsHelper.putInt("key_speed_fake_source", 3, ForTestActivity.TEST_SETTING_CONFIG_FILE);
        assertEquals(ForTestActivity.TestSettingsFragment.speedTestUrls[3], BaseSpeedTestActivity.speedSource());
    }

    @Test
    public void backDuringTestAsksAndConfirmFinishes() {
        SpeedTestActivity activity = Robolectric.buildActivity(SpeedTestActivity.class).setup().get();
        activity.testButton.performClick();
        // Cancel must keep the screen open and confirm must finish it. The check at the top of
        // each pass covers the cancel.
        for (int button : new int[]{AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE}) {
            assertFalse(activity.isFinishing());
            activity.onBackPressed();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof ExitConfirmDialog);
            dialog.getButton(button).performClick();
            idle(0);
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void speedUpOpensResultOnceAfterAnimationAndAd() {
        WifiSpeedUpActivity activity = Robolectric.buildActivity(WifiSpeedUpActivity.class).setup().get();
        // Five seconds of looper time covers the animation and the ad.
        idle(5000);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WifiResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(603, next.getIntExtra("extra_from", 0));
        // A second call finds no intent, which shows the result was started only once.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
        // the stand-in's ad closed with no reward; a rewarded close opens the result at once
        assertTrue(ShadowDialog.getLatestDialog() instanceof RewardDialog);
        // A fresh activity gets the reward callbacks called directly, with no waiting.
        activity = Robolectric.buildActivity(WifiSpeedUpActivity.class).setup().get();
        activity.onRewardEarned();
        activity.onAdClose();
        assertEquals(603, shadowOf(activity).getNextStartedActivity().getIntExtra("extra_from", 0));
    }

    @Test
    public void speedUpFromSplashShowsNetworkTypeIgnoresBackOpensNothing() {
        ShadowChoreographer.setPaused(true);
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A connected Wi-Fi network sets the text of the first animation item.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WifiSpeedUpActivity.class).putExtra("key_from_splash", true);
        WifiSpeedUpActivity activity = Robolectric.buildActivity(WifiSpeedUpActivity.class, intent).setup().get();
        CommonAnimateAdapter adapter = (CommonAnimateAdapter) ((RecyclerView) activity.findViewById(R.id.rvAnimate)).getAdapter();
        assertEquals("Checking your Wi-Fi connection", adapter.items.get(0).content);
        // When started from the splash, back is ignored, and the run later finishes without
        // opening a result.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        idle(5000);
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
