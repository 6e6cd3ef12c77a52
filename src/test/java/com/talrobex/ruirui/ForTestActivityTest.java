/*
 * Robolectric tests of the debug settings screen. Each test clicks preference rows, then checks
 * ForTestActivity's static getters, the preference summaries, toasts and written files. Both
 * fields are set when JUnit creates the test instance, and JUnit creates one per test method, so
 * each test gets a freshly created activity.
 */
package com.talrobex.ruirui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Build;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import lib.framework.common.task.TaskExecutor;

@RunWith(RobolectricTestRunner.class)
public class ForTestActivityTest {
    Application app = RuntimeEnvironment.getApplication();
    ForTestActivity.TestSettingsFragment fragment = (ForTestActivity.TestSettingsFragment)
            Robolectric.setupActivity(ForTestActivity.class).getFragmentManager().findFragmentById(R.id.test_layout);

    /**
     * Clicks the row of the preference keyed by the given string resource. The row position comes
     * from the preference's order, so this relies on order matching the position in the list.
     */
    void click(int key) throws Exception {
        ListView list = fragment.getView().findViewById(android.R.id.list);
        list.performItemClick(null, fragment.findPreference(app.getString(key)).getOrder(), 0);
        // An empty task is submitted to the shared executor and awaited, then the main looper is
        // idled. This lets background work and the results it posts finish before the caller
        // asserts.
        TaskExecutor.executor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void batteryBoxAndSourceWriteTheTestFile() throws Exception {
        assertEquals(Build.MANUFACTURER + "," + Build.VERSION.RELEASE, fragment.findPreference("device_rom_version").getSummary());
        click(R.string.test_battery_use_server_capacity_key);
        assertFalse(ForTestActivity.getBatteryConfigUseServer());
        assertTrue(ForTestActivity.useBatteryConfigFromProfile());

        // No source has been picked yet, so the getter returns an empty string.
        assertEquals("", ForTestActivity.speedSource());
        click(R.string.test_5g_source_key);
        // entry 5 repeats others: the stored index still gives its URL
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(5);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ForTestActivity.TestSettingsFragment.speedTestUrls[5], ForTestActivity.speedSource());
        assertEquals(ForTestActivity.speedSource(), fragment.sourcePreference.getSummary());
    }

    @Test
    public void dbCopyWritesTheCopyOrTellsTheFailure() throws Exception {
        File db = app.getDatabasePath("benchmark.db");
        db.getParentFile().mkdirs();
        // A three-byte database file gives content that the copy must match exactly.
        Files.write(db.toPath(), new byte[]{1, 2, 3});
        click(R.string.test_db_copy_2_sdcard_key);
        File copy = new File(app.getExternalFilesDir(null), "benchmark.db");
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(copy.toPath()));
        assertEquals(app.getString(R.string.test_db_copied, copy.getPath()), ShadowToast.getTextOfLatestToast());

        // The test prepares nothing for this second copy.
        click(R.string.test_db_service_copy_2_sdcard_key);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Copy failed"));
    }
}
