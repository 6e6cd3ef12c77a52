/*
 * Logs each event at debug level under the tag EventTracker as category:action; track only
 * forwards to onEvent, and nothing else is recorded.
 */
package shared.framework.function.stats;

import shared.framework.util.log.printer.AppLogger;

/**
 * 打点统计：记录事件的类别和动作。
 */
public class EventTracker {

    private static final EventTracker INSTANCE = new EventTracker();

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    public void onEvent(String category, String action) {
        AppLogger.log("EventTracker", category + ":" + action);
    }

    public void track(String category, String action) {
        onEvent(category, action);
    }
}
