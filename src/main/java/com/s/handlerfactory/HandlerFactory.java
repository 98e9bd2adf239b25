package com.s.handlerfactory;

import com.s.handler.Handler;

public final class HandlerFactory {
    private HandlerFactory() {
    }

    /** The message handler of the owner; it takes no action of its own. */
    public static Handler create(Object owner) {
        return (message, host, machine) -> {
        };
    }
}
