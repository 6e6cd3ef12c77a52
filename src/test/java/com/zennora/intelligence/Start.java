/*
 * A runnable entry point under Robolectric rather than an assertion test. start() registers the
 * content provider, starts the two local servers, resolves which activity to open, follows
 * hand-offs between screens, then dumps the last screen's visible text and a rendered PNG. For the
 * news detail activity, it first stores the article to load in a static field and queues a wait on
 * the feed library's executor. The looper is idled after each screen is built, so a screen that
 * finishes during startup is caught by the loop.
 */
package com.zennora.intelligence;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.dp.act.DPNewsDetailActivity;
import com.bytedance.sdk.dp.act.DPProvider;
import com.talrobex.function.speed.SpeedTestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import sdk.content.feed.lib.core.api.TaskManager;
import sdk.content.feed.lib.core.http.NewsApiServer;
import sdk.content.feed.lib.widget.detail.NewsDetailData;

/**
 * Starts the stand-in servers, then the app as Android does: WifiApplication, DPProvider, then the
 * launcher activity (or -Dactivity=<class>).
 * A screen that finishes and opens another is followed. Prints the texts on screen and writes
 * target/screen-<Activity>.png. Run: mvn -q test -Dtest=Start [-Dactivity=...]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h640dp")
public class Start {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the app's content provider, which Android creates at start
        Robolectric.setupContentProvider(DPProvider.class);
        SpeedTestServer.start();
        // The news server answers from the JSON file at this path.
        NewsApiServer.start("stubs/news-api.json");
        if (DPNewsDetailActivity.class.getName().equals(System.getProperty("activity"))) {
            // the news page opens pushed article 1, fetched from the stand-in server
            NewsDetailData feed = new NewsDetailData();
            feed.fromPush = true;
            feed.groupId = 1;
            // The detail page reads the article to show from this static field, so it must be set
            // before the activity is built.
            DPNewsDetailActivity.sLoadingFeed = feed;
            // waits for the page's request, so that its answer is next on the looper
            new Handler(Looper.getMainLooper()).post(() -> {
                try {
                    TaskManager.getInstance().executor.submit(() -> { }).get();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
        }
        // An empty value means no activity was asked for, so the launcher intent is used.
        String name = System.getProperty("activity", "");
        Intent intent = name.isEmpty()
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent(app, Class.forName(name));
        Activity activity = open(intent);
        // A screen that is finishing and has started another is replaced by that one. The loop
        // ends at a screen that stays open, or at one whose finish opened nothing.
        while (activity.isFinishing() && (intent = shadowOf(activity).getNextStartedActivity()) != null) {
            activity = open(intent);
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getName());
        print(root);
        // The bitmap takes the decor view's laid-out size, which follows the configured 640dp
        // screen height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screen: " + png.getAbsolutePath());
    }

    private static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Idling runs work the screen posted while starting, such as a finish and the next start.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void print(View view) {
        // A view that is invisible or gone is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        // Children are visited in order, depth first, so texts print in layout order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
