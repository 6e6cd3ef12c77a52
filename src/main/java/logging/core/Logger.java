/*
 * Static helpers that write to Android's log: log uses the fixed tag Logger at the given priority,
 * and error logs with the caller's tag and the throwable.
 */
package logging.core;

import android.util.Log;

public class Logger {

    /**
     * @param level android.util.Log 的级别，如 Log.VERBOSE(2)
     */
    public static void log(int level, String msg) {
        Log.println(level, "Logger", msg);
    }

    public static void error(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }
}
