package com.lorrerex.builders;

import com.lorrerex.types.MessageType;

import java.util.HashMap;
import java.util.Map;

/**
 * The message builders by the message type they build.
 */
public final class BuilderRegistry {
    public static final Map<MessageType, MessageBuilder> entries = new HashMap<>();

    private BuilderRegistry() {
    }
}
