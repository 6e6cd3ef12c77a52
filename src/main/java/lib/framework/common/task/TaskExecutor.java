/*
 * Provides one shared single-thread executor, so tasks run one at a time in the order they were
 * submitted. TaskManager hands out this same executor.
 */
package lib.framework.common.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务：按提交顺序在一个后台线程上执行。
 */
public class TaskExecutor {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void execute(Runnable task) {
        executor.execute(task);
    }
}
