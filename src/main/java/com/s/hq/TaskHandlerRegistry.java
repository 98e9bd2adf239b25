/*
 * Holds one process-wide TaskExecutor and lets callers swap its delegate.
 */
package com.s.hq;

public class TaskHandlerRegistry {

    private static TaskExecutor executor = new TaskExecutor();

    public static TaskHandler current() {
        return executor;
    }

    /**
     * Drops queued tasks before the swap.
     */
    public static void setDelegate(TaskHandler delegate) {
        TaskExecutor taskExecutor = (TaskExecutor) current();
        taskExecutor.queue.clear();
        taskExecutor.delegate = delegate;
    }
}
