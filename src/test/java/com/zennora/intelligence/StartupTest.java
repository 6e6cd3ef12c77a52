/*
 * Checks that the app starts as it would on a device. The global context holder must point at the
 * Application, and the launcher intent must open MainActivity. Every home list row must start the
 * screen its entry supplier describes, and that screen is then built through setup to show it
 * comes up.
 */
package com.zennora.intelligence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zennora.free.business.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.Supplier;

import shared.platform.app.context.holder.global.AppContext;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    @Test
    public void launcherOpensHomeAndEachEntryStartsItsScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertSame(app, AppContext.context);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        ListView list = (ListView) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(main.entries.size(), list.getCount());
        int position = 0;
        // Rows are matched to entries by counting, so this relies on the map iterating in list
        // order.
        for (Supplier<Intent> entry : main.entries.values()) {
            list.performItemClick(list.getChildAt(position), position, position);
            position++;
            Intent started = shadowOf(main).getNextStartedActivity();
            // Only the target component is compared, not the extras.
            assertEquals(entry.get().getComponent(), started.getComponent());
            Class<?> screen = Class.forName(started.getComponent().getClassName());
            Robolectric.buildActivity(screen.asSubclass(android.app.Activity.class), started).setup();
        }
    }
}
