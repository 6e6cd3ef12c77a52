/*
 * Tracks live activities in a static list through the application lifecycle callbacks. Created
 * activities are appended, a resumed one is moved to the end, and destroyed ones are removed.
 * getTopActivity reads the end of the list, so it returns the most recently resumed or created
 * activity that is still alive.
 */
package app.lifecycle.core.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录当前存活的页面，最后恢复的在栈顶。
 */
public class ActivityStack implements Application.ActivityLifecycleCallbacks {

    public static List<Activity> activities = new ArrayList<>();

    public static void register(Application application) {
        // Starts from an empty list on each registration, so activities recorded earlier are
        // dropped.
        activities = new ArrayList<>();
        application.registerActivityLifecycleCallbacks(new ActivityStack());
    }

    public static Activity getTopActivity() {
        // Returns null when no tracked activity is alive.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Removing before adding keeps a resumed activity in the list once and moves it to the
        // top.
        activities.remove(activity);
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
