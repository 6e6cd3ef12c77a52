/*
 * Robolectric tests for the cleaning screens: trash clean, fast clean details, deep clean, the
 * storage permission page, the clean button's state before a scan, the deep clean unlock expiry
 * and the parcelling of a scanned category. Tests create files of set sizes, open an activity and
 * wait for the background scan and the main looper, then tick items, press clean and check the
 * started result page's type, size extra and description.
 */
package com.clean.sdk.trash;

import static org.junit.Assert.*;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.os.Parcel;
import android.preference.PreferenceManager;
import android.text.format.Formatter;
import android.view.ViewGroup;

import com.qihoo.cleandroid.cleanwx.sdk.model.CategoryInfo;
import com.zennora.free.business.clean.act.*;
import com.zennora.free.business.clean.result.CommonResultActivity;
import com.zennora.free.business.main.MainActivity;
import com.zennora.intelligence.R;

import lib.framework.common.task.TaskExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.io.File;
import java.io.RandomAccessFile;

@RunWith(RobolectricTestRunner.class)
public class CleanTest {

    final Application app = RuntimeEnvironment.getApplication();
    final String storage = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
    final File external = android.os.Environment.getExternalStorageDirectory();

    /**
     * Creates the parent folders and a file of exactly size bytes; setLength writes no data, so
     * even large test files are cheap.
     */
    static File file(File dir, String name, long size) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(size);
        }
        return file;
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) throws Exception {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        // the scan runs in the background and shows its result on the main thread
        TaskExecutor.executor.submit(() -> { }).get();
        // Idling runs the scan result that was handed to the main thread.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    // tick toggle, clean, check the result
    void clean(Activity activity, TrashScanner scanner, File toggle, int pageType, String key, long size) {
        // The row tagged with the file's path flips that file's checked state; null keeps the
        // default selection.
        if (toggle != null) {
            scanner.root.findViewWithTag(toggle.getPath()).performClick();
        }
        scanner.root.findViewById(R.id.trash_clean).performClick();
        // Cleaning finishes the source activity and starts the result page.
        assertTrue(activity.isFinishing());
        var result = shadowOf(activity).getNextStartedActivity();
        assertEquals(pageType, result.getIntExtra("extra_page_type", 0));
        assertEquals(size, result.getLongExtra(key, 0));
        // A negative size skips the description check; otherwise the description must contain the
        // text Formatter.formatFileSize gives for that size.
        assertTrue(size < 0 || CommonResultActivity.describe(app, result.getExtras()).contains(Formatter.formatFileSize(app, size)));
    }

    @Test
    public void trashCleanDeletesCheckedJunk() throws Exception {
        shadowOf(app).grantPermissions(storage);
        // Cache and log files are the expected junk; the apk and the text file must survive.
        File cached = file(app.getCacheDir(), "a.bin", 100);
        File log = file(new File(external, "logs"), "x.log", 200);
        File apk = file(external, "old.apk", 300);
        File keep = file(external, "keep.txt", 400);
        var activity = open(TrashCleanActivity.class, TrashCleanActivity.createIntent());
        // One ad view is expected in the ad container once the scan is shown.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.trash_ad_container)).getChildCount());

        // Clicking the apk's row unticks it, so only the 100-byte cache file and the 200-byte log
        // go, and 100 + 200 gives the 300 reported.
        clean(activity, activity.scanner, apk, 1, "extra_trash_size", 300);
        assertFalse(cached.exists() || log.exists());
        assertTrue(apk.exists() && keep.exists());
    }

    @Test
    public void trashCleanAsksPermission() throws Exception {
        // Without storage permission the trash page finishes and starts the permission page.
        shadowOf(app).denyPermissions(storage);
        var trash = open(TrashCleanActivity.class, TrashCleanActivity.createIntent());
        assertTrue(trash.isFinishing());
        Intent apply = shadowOf(trash).getNextStartedActivity();

        var permission = open(ApplyPermissionActivity.class, apply);
        permission.findViewById(R.id.permission_button).performClick();
        // The button requests the storage permission.
        assertEquals(storage, shadowOf(permission).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(storage);
        // Request code 1 with result 0, PERMISSION_GRANTED, makes the page jump back to trash
        // clean with extra_key_jump set.
        permission.onRequestPermissionsResult(1, new String[]{storage}, new int[]{0});
        Intent jump = shadowOf(permission).getNextStartedActivity();
        assertTrue(jump.getBooleanExtra("extra_key_jump", false));
        // With the permission now granted, the reopened trash page stays open.
        assertFalse(open(TrashCleanActivity.class, jump).isFinishing());

        permission = open(ApplyPermissionActivity.class, apply);
        // Back on the permission page leads to the main screen instead.
        permission.onBackPressed();
        assertTrue(shadowOf(permission).getNextStartedActivity().filterEquals(MainActivity.createIntent()));
    }

    @Test
    public void fastCleanOpensPageEleven() throws Exception {
        File temp = file(external, "t.tmp", 50);
        // Runs twice: the first clean removes t.tmp and reports 50; the second finds nothing and
        // expects -1, which skips the description check.
        for (long size : new long[]{50, -1}) {
            var activity = open(FastCleanDetailsActivity.class, new Intent(app, FastCleanDetailsActivity.class));
            var fragment = (FastTrashDetailsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fr_fast_trash);
            clean(activity, fragment.scanner, null, 11, "extra_trash_size", size);
        }
        assertFalse(temp.exists());
    }

    @Test
    public void deepCleanOpensPageSeven() throws Exception {
        // 11 << 20 is 11,534,336 bytes, over 10 MB; the 1 << 20 file of 1 MB stays below it.
        File movie = file(new File(external, "Movies"), "m.mp4", 11 << 20);
        file(external, "s.mp4", 1 << 20);
        var activity = open(DeepClearActivity.class, DeepClearActivity.createIntent());
        // only the video over 10 MB, unticked
        assertEquals(1, activity.scanner.categories.get(0).clusterInfoList.size());

        // The movie starts unticked, so clicking its row ticks it and result page 7 reports its 11
        // << 20 bytes.
        clean(activity, activity.scanner, movie, 7, "extra_deep_clean_trash_size", 11 << 20);
        assertFalse(movie.exists());
    }

    @Test
    public void cleanWaitsForTheScanResult() {
        var root = android.view.LayoutInflater.from(app).inflate(R.layout.trash_list, null);
        // A callback that fails proves clean never fires; the button stays disabled until show
        // delivers a scan result, even an empty one.
        var scanner = new TrashScanner(root, false, size -> fail());
        assertFalse(root.findViewById(R.id.trash_clean).isEnabled());
        scanner.show(new java.util.ArrayList<>());
        assertTrue(root.findViewById(R.id.trash_clean).isEnabled());
    }

    @Test
    public void unlockExpiresAfterOneDay() {
        // With no stored unlock time, the unlock counts as expired.
        assertTrue(DeepClearActivity.isUnlockExpired());
        long now = System.currentTimeMillis();
        // 86400000 ms is one day: an age of 1 s is still valid, while one day plus 1 s has
        // expired.
        for (long age : new long[]{1000, 86401000}) {
            PreferenceManager.getDefaultSharedPreferences(app).edit().putLong("sp_last_deep_clean_unlock_time", now - age).commit();
            assertEquals(age > 86400000, DeepClearActivity.isUnlockExpired());
        }
    }

    @Test
    public void categorySurvivesParcel() throws Exception {
        File log = file(external, "x.log", 9);
        // The third scanned category is expected to hold the 9-byte log file.
        var category = TrashScanner.scan(app, false).get(2);
        Parcel parcel = Parcel.obtain();
        category.writeToParcel(parcel, 0);
        // Rewinding to 0 lets the copy read what was just written.
        parcel.setDataPosition(0);
        var copy = CategoryInfo.CREATOR.createFromParcel(parcel);
        assertEquals(9, copy.totalSize);
        assertEquals(log.getPath(), copy.clusterInfoList.get(0).path);
        // equal sizes sort as equal
        assertEquals(0, copy.compareTo(category));
    }
}
