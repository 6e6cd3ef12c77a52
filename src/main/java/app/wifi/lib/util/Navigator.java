/*
 * Starts an activity with key/value extras. It adds NEW_TASK when the context is not an Activity,
 * because the platform requires that flag to start an activity from a non-activity context.
 */
package app.wifi.lib.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

import kotlin.Pair;

public class Navigator {

    /**
     * 打开 target 页面，extras 的值（基本类型、String 等）放入 Intent。
     */
    public static void start(Context context, Class<?> target, Pair<String, ?>... extras) {
        Intent intent = new Intent(context, target);
        for (Pair<String, ?> extra : extras) {
            // Each value is cast to Serializable: a non-serializable value throws
            // ClassCastException, while null passes.
            intent.putExtra(extra.getFirst(), (Serializable) extra.getSecond());
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
