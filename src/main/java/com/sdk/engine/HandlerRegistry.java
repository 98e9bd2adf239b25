package com.sdk.engine;

import com.sdk.handler.MessageHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * Message handlers keyed by the identifier of the processor they serve.
 */
public final class HandlerRegistry {
    private final Map<Object, MessageHandler> handlers = new HashMap<>();

    public void register(Object identifier, MessageHandler handler) {
        handlers.put(identifier, handler);
    }
}
