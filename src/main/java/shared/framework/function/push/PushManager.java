/*
 * Keeps an in-memory list of intercepted messages mirrored from one JSON string in the message_box
 * preferences. Every change first reloads from storage with refresh, edits the list and then
 * writes the whole list back with save, so stored data overrides any unsaved in-memory edits. Each
 * message is stored as a four-element array of app, title, text and time.
 */
package shared.framework.function.push;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lib.framework.common.prefs.PrefsHelper;
import shared.framework.util.log.printer.AppLogger;

/**
 * 拦截到的通知，新的在前，存于 SharedPreferences。
 */
public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    public final List<Message> messages = new ArrayList<>();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void refresh() {
        messages.clear();
        try {
            // A missing key reads as an empty array; a malformed entry stops the loop, keeping the
            // messages parsed before it and logging the error.
            JSONArray array = new JSONArray(PrefsHelper.prefs("message_box").getString("messages", "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONArray item = array.getJSONArray(i);
                messages.add(new Message(item.getString(0), item.getString(1), item.getString(2), item.getLong(3)));
            }
        } catch (JSONException e) {
            AppLogger.logError("PushManager", e);
        }
    }

    public void add(Message message) {
        refresh();
        messages.add(0, message);
        save();
    }

    /** 清空，返回清掉的条数 */
    public int clear() {
        // Reloading first makes the count reflect what was stored rather than a stale list.
        refresh();
        int count = messages.size();
        messages.clear();
        save();
        return count;
    }

    private void save() {
        JSONArray array = new JSONArray();
        for (Message m : messages) {
            array.put(new JSONArray(Arrays.asList(m.app, m.title, m.text, m.time)));
        }
        // apply writes to disk in the background; the in-memory list already holds the new state.
        PrefsHelper.prefs("message_box").edit().putString("messages", array.toString()).apply();
    }

    public static class Message {
        public String app;
        public String title;
        public String text;
        public long time;

        public Message(String app, String title, String text, long time) {
            this.app = app;
            this.title = title;
            this.text = text;
            this.time = time;
        }

        @Override
        public String toString() {
            // time is in epoch milliseconds and is shown as 24-hour HH:mm, so app "Mail" at 09:05
            // gives "Mail  09:05", followed by the title and the text on their own lines.
            return app + "  " + android.text.format.DateFormat.format("HH:mm", time) + "\n" + title + "\n" + text;
        }
    }
}
