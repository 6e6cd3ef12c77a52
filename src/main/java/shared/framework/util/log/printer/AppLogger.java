/*
 * Thin wrappers over android.util.Log; logError uses the throwable's string form, "null" for a
 * null throwable, as the message.
 */
package shared.framework.util.log.printer;

import android.util.Log;

public class AppLogger {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logError(String tag, Throwable e) {
        Log.e(tag, String.valueOf(e), e);
    }
}
