/*
 * Static wrappers over SharedPreferences that choose the file on each call. A null file name means
 * the default preferences file, and any other name means a private file of that name. Every call
 * goes through prefs, which reads AppContext.context, so that context must be set first.
 */
package lib.framework.common.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import shared.platform.app.context.holder.global.AppContext;

/**
 * SharedPreferences 读写：不带文件名的用默认文件，带文件名的用该文件。
 */
public class PrefsHelper {

    public static SharedPreferences prefs(String file) {
        if (file == null) {
            return PreferenceManager.getDefaultSharedPreferences(AppContext.context);
        }
        return AppContext.context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    /**
     * Has no file parameter, so it only ever reads the default file.
     */
    public static long getLong(String key, long def) {
        return prefs(null).getLong(key, def);
    }

    public static boolean getBoolean(String key, boolean def, String file) {
        return prefs(file).getBoolean(key, def);
    }

    public static int getInt(String key, int def, String file) {
        return prefs(file).getInt(key, def);
    }

    public static void putBoolean(String key, boolean value, String file) {
        prefs(file).edit().putBoolean(key, value).apply();
    }

    /**
     * apply updates the in-memory values at once, so a following get sees the new value while the
     * disk write happens in the background.
     */
    public static void putInt(String key, int value, String file) {
        prefs(file).edit().putInt(key, value).apply();
    }
}
