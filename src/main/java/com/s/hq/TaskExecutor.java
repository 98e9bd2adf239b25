/*
 * A TaskHandler that builds a low-priority thread pool when constructed, and holds a delegate that
 * callers can replace.
 */
package com.s.hq;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor implements TaskHandler {

    private ThreadPoolExecutor executor;
    LinkedBlockingDeque<Runnable> queue = new LinkedBlockingDeque<>();
    TaskHandler delegate = new NoopTaskHandler();

    {
        ThreadFactory factory = r -> {
            Thread t = new Thread(r::run);
            t.setPriority(Thread.MIN_PRIORITY);
            return t;
        };

        // The queue is unbounded, so extra tasks wait in it and the pool stays at one thread.
        executor = new ThreadPoolExecutor(1, 2, 60, TimeUnit.SECONDS, queue, factory);
    }


}
