package com.zalratec.builders;

import com.zalratec.keys.BuilderKey;

import java.util.HashMap;
import java.util.Map;

/**
 * The entry point's message builders by key.
 */
public final class MessageBuilders {
    public static final Map<BuilderKey, ProcessMessageBuilder> entries = new HashMap<>();

    private MessageBuilders() {
    }
}
