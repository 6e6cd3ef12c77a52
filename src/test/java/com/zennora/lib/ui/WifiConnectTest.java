/*
 * Robolectric tests of the smart connect flow and its result pages. The shadow WifiManager is
 * given a network called Home with a chosen supplicant state. The connect screen stores its
 * outcome in the static ConnectResultState.result after 1.5 s of looper time. Result pages are
 * opened with a try count and a style in their intent. Pages hand off by finishing and starting
 * the next one, which next() checks.
 */
package com.zennora.lib.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zennora.free.business.main.MainActivity;
import com.zennora.intelligence.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;

import app.wifi.lib.page.connect.banner.ConnectResultState;

@RunWith(RobolectricTestRunner.class)
public class WifiConnectTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns the manager so that a caller can also switch Wi-Fi on or off.
     */
    private WifiManager wifi(SupplicantState state) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Home");
        shadowOf(info).setSupplicantState(state);
        WifiManager manager = app.getSystemService(WifiManager.class);
        shadowOf(manager).setConnectionInfo(info);
        return manager;
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private Activity result(int tryCount, int style) {
        return open(WifiConnectResultForOuterActivity.class, WifiConnectResultForOuterActivity.createIntent(app, tryCount, style));
    }

    private String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Asserts that the page finished before taking the intent it started.
     */
    private Intent next(Activity a) {
        assertTrue(a.isFinishing());
        return shadowOf(a).getNextStartedActivity();
    }

    private Intent speedup(int tryCount, int style) {
        Activity page = result(tryCount, style);
        page.findViewById(R.id.btnDialogSpeedupThisNetwork).performClick();
        return next(page);
    }

    private String started(Activity a) {
        return next(a).getComponent().getClassName();
    }

    @Test
    public void connectNowFromHomeReachesResultPage135() {
        wifi(SupplicantState.SCANNING);
        MainActivity main = open(MainActivity.class, MainActivity.createIntent());
        Activity page = open(WifiSmartConnectActivity.class, main.entries.get(R.string.home_smart_connect).get());
        page.findViewById(R.id.btnDialogConnectNow).performClick();
        assertEquals(app.getString(R.string.connecting_to_this_wi_fi), text(page, R.id.tvConnectWifiStatus));
        assertEquals("Home", text(page, R.id.tvConnectWifiStatusDes));

        // 1.5 s of looper time lets the connect attempt end and the page move on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent next = next(page);
        assertEquals(WifiConnectResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(135, next.getIntExtra("ui_style_key", 0));
        assertEquals(1, next.getIntExtra("try_count_key", 0));
        // The outcome lives in a static field, so later tests set it themselves before opening a
        // result page.
        assertEquals(3, ConnectResultState.result);
    }

    @Test
    public void attemptOutcomeFollowsWifiState() {
        for (int enabled = 0; enabled < 2; enabled++) {
            wifi(SupplicantState.COMPLETED).setWifiEnabled(enabled == 1);
            open(WifiSmartConnectActivity.class, WifiSmartConnectActivity.createIntent(app, 1, 142));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            // Disabled Wi-Fi gives outcome 2 and enabled Wi-Fi gives 1, hence 2 - enabled.
            assertEquals(2 - enabled, ConnectResultState.result);
        }
    }

    @Test
    public void style135ShowsRateByResultAndTryElseFinalFailure() {
        // Each case is {outcome, try count, expected rate}, and a rate of 0 means the page
        // finishes and opens the final failure screen. Outcome 2 on try 1 shows 60%. Outcome 3
        // shows 50% on try 1 and 70% on try 2. Outcome 2 on try 2 fails, and so does outcome 1.
        int[][] cases = {{2, 1, 60}, {3, 1, 50}, {3, 2, 70}, {2, 2, 0}, {1, 1, 0}};
        for (int[] c : cases) {
            // The outcome is set before the page is built so that page sees this case's value.
            ConnectResultState.result = c[0];
            Activity page = result(c[1], 135);
            if (c[2] > 0) {
                assertTrue(text(page, R.id.tvConnectWifiStatusDes).endsWith(c[2] + "%"));
            } else {
                assertEquals(WifiFinalConnectFailedActivity.class.getName(), started(page));
            }
        }
        // Style 136 fails even on try 1, with the outcome left at 1 from the last case.
        assertEquals(WifiFinalConnectFailedActivity.class.getName(), started(result(1, 136)));
    }

    @Test
    public void outer137And138SendTaskToBackShowBrandMoveClose() {
        for (int style : new int[]{137, 138}) {
            Activity page = result(0, style);
            // Each page sends one broadcast and they accumulate, so index 0 belongs to the 137
            // page and index 1 to the 138 page.
            assertEquals("task_to_back_action", shadowOf(app).getBroadcastIntents().get(style - 137).getAction());
            assertTrue(page.findViewById(R.id.tvAppName).isShown());
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) page.findViewById(R.id.ivCloseDialog).getLayoutParams();
            assertEquals(ConstraintLayout.LayoutParams.PARENT_ID, lp.startToStart);
            assertEquals(ConstraintLayout.LayoutParams.UNSET, lp.endToEnd);
        }
    }

    @Test
    public void speedupButtonActsByStyle() {
        ConnectResultState.result = 3;
        // On style 135 with outcome 3 and try 1, the button retries the connection with try 2 and
        // style 142.
        Intent retry = speedup(1, 135);
        assertEquals(WifiSmartConnectActivity.class.getName(), retry.getComponent().getClassName());
        assertEquals(2, retry.getIntExtra("try_count_key", 0));
        assertEquals(142, retry.getIntExtra("ui_style_key", 0));

        // Style 138 sends the user to the Wi-Fi settings, and style 134 to the speed-up screen.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, speedup(0, 138).getAction());
        assertEquals(WifiSpeedUpActivity.class.getName(), speedup(0, 134).getComponent().getClassName());
    }
}
