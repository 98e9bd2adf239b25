package com.s.ids;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hands out the numbers of new identifiers.
 */
public final class IdSource {
    private static final AtomicInteger last = new AtomicInteger();

    private IdSource() {
    }

    public static int next() {
        return last.incrementAndGet();
    }
}
