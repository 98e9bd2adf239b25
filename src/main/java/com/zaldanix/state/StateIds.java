package com.zaldanix.state;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hands out state numbers; each call gives a new one.
 */
public final class StateIds {
    private static final AtomicInteger next = new AtomicInteger();

    private StateIds() {
    }

    public static int newId() {
        return next.incrementAndGet();
    }
}
