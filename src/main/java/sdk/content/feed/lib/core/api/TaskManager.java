package sdk.content.feed.lib.core.api;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the SDK's background tasks (network requests) one after another. */
public class TaskManager {
    private static final TaskManager INSTANCE = new TaskManager();

    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static TaskManager getInstance() {
        return INSTANCE;
    }
}
