/*
 * Holds a one-thread pool over an unbounded deque, so submitted tasks run one at a time in the
 * order they were queued.
 */
package com.s.ha;

import com.s.scope.Scope;
import com.s.scopes.Scopes;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class SerialExecutor {
    final Scope scope = Scopes.of(this);
    LinkedBlockingDeque<Runnable> queue = new LinkedBlockingDeque<>();
    ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, queue);
}
