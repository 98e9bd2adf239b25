package com.s.ident;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hands out the numbers of new identifiers.
 */
public final class Identifiers {
    private static final AtomicInteger last = new AtomicInteger();

    private Identifiers() {
    }

    public static int next() {
        return last.incrementAndGet();
    }
}
