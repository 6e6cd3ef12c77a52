package sdk.content.feed.lib.core.api;

import java.util.concurrent.ExecutorService;

import lib.framework.common.task.TaskExecutor;

/** Runs the SDK's background tasks (network requests) one after another. */
public class TaskManager {
    private static final TaskManager INSTANCE = new TaskManager();

    public final ExecutorService executor = TaskExecutor.executor;

    public static TaskManager getInstance() {
        return INSTANCE;
    }
}
