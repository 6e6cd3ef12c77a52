/*
 * Robolectric tests of memory boost and cooling. run() sets the running processes, the Memory
 * shadow reports each process's memory as its pid in KB, and sticky battery broadcasts set the
 * temperature. Each test opens a feature from a home entry, drives its button, then follows the
 * finishing screen to CommonResultActivity and checks its extras. run() always lists the app's own
 * process first with pid 1, and the asserted counts cover only the apps passed in.
 */
package com.zennora.intelligence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Intent;
import android.os.*;
import android.widget.TextView;

import com.zennora.free.business.clean.act.*;
import com.zennora.free.business.clean.result.CommonResultActivity;
import com.zennora.free.business.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

import java.util.*;
import java.util.concurrent.TimeUnit;

import lib.framework.common.prefs.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = BoostCoolingTest.Memory.class)
public class BoostCoolingTest {

    // each process uses its pid in KB
    @Implements(ActivityManager.class)
    public static class Memory extends ShadowActivityManager {
        @Implementation
        protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
            Debug.MemoryInfo info = new Debug.MemoryInfo();
            // otherPss is in KB, and with the other fields left at zero it makes up the whole
            // total.
            info.otherPss = pids[0];
            return new Debug.MemoryInfo[]{info};
        }
    }

    Memory am = (Memory) shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class));

    void run(String... apps) {
        List<RunningAppProcessInfo> infos = new ArrayList<>();
        infos.add(new RunningAppProcessInfo("com.zennora.intelligence", 1, null));
        for (String app : apps) {
            // The pid is 100 times the list size before the add. run("com.game", "com.chat")
            // therefore gives pids 100 and 200, which means 100 KB and 200 KB.
            infos.add(new RunningAppProcessInfo(app, 100 * infos.size(), new String[]{app}));
        }
        am.setProcesses(infos);
    }

    <T extends Activity> T open(Intent intent) throws Exception {
        return (T) Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    <T extends Activity> T home(int entry) throws Exception {
        return open(Robolectric.setupActivity(MainActivity.class).entries.get(entry).get());
    }

    Intent next(Activity activity, Class<?> screen) {
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Checking that the screen finished catches a screen left on the stack after it hands off.
        assertTrue(activity.isFinishing());
        return intent;
    }

    @Test
    public void boostStopsSelectedAppsThenShowsResult() throws Exception {
        run("com.game", "com.chat");
        ActivityManager.MemoryInfo mem = new ActivityManager.MemoryInfo();
        // Total memory is 1,048,576 bytes, the base of the freed percentage below.
        mem.totalMem = 1 << 20;
        am.setMemoryInfo(mem);
        MemoryBoostActivity boost = home(R.string.home_memory_boost);
        // The two apps use 300 KB, which is 307,200 bytes, shown as 307 kB in decimal units. The
        // own process's 1 KB is not counted.
        assertEquals("2 apps running, 307 kB in use", boost.indicatorView.getText().toString());
        boost.listView.performItemClick(null, 1, 0);
        boost.findViewById(R.id.boost_button).performClick();
        assertEquals("com.chat", am.getBackgroundPackage());
        // Stopping com.chat frees its 200 KB, which is 204,800 bytes or 205 kB. That is 19.5
        // percent of 1,048,576, shown as 20.
        assertEquals("1 apps stopped, 205 kB freed (20% of memory)",
                CommonResultActivity.describe(boost, next(boost, CommonResultActivity.class).getExtras()));

        // none runs; only the first banner moves the indicator
        run();
        boost = home(R.string.home_memory_boost);
        TextView header = boost.headerView.findViewById(R.id.tv_indicator_in_header);
        assertTrue(header.isShown() && !boost.indicatorView.isShown());
        boost.indicatorView.setText("later");
        boost.bannerAdLoader.load();
        assertEquals("0 apps running, 0 B in use", header.getText().toString());
        boost.findViewById(R.id.boost_button).performClick();
        assertEquals(0, next(boost, CommonResultActivity.class).getIntExtra("extra_boost_total_release_count", 1));
    }

    void battery(int tenths) {
        // The temperature extra is in tenths of a degree, as in Android's battery broadcast.
        // Because the broadcast is sticky, a receiver registered later still gets it.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("temperature", tenths));
    }

    @Test
    public void shortcutAndCoolingCheckBatteryAgainstThreshold() throws Exception {
        run("com.game", "com.chat");
        // 399 tenths is 39.9 degrees, and the cooling shortcut then reports no hot apps.
        battery(399);
        Activity shortcut = home(R.string.home_one_key_cooling);
        assertEquals("Quick cooling", ((TextView) shortcut.findViewById(R.id.shortcut_title)).getText().toString());
        shortcut.findViewById(R.id.one_key_btn).performClick();
        assertEquals(0, next(open(next(shortcut, CoolingDownActivity.class)), CommonResultActivity.class).getIntExtra("extra_hot_count", 1));

        // 300 tenths is 30.0 degrees, equal to the threshold just stored, and both running apps
        // then count as hot.
        PrefsHelper.putInt("cooling_temperature_threshold", 30, null);
        battery(300);
        Activity snowing = open(next(home(R.string.home_cooling), CoolingSnowActivity.class));
        assertEquals("com.chat", am.getBackgroundPackage());
        assertEquals(2, next(snowing, CommonResultActivity.class).getIntExtra("extra_hot_count", 0));
    }
}
