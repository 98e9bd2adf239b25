/*
 * Keeps one shared map from kernel id to its process message builder; the private constructor
 * stops instantiation from outside.
 */
package com.s.builders;

import com.s.kernel.KernelId;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Process message builders registered per kernel. */
public final class ProcessMessageBuilders {
    /**
     * A ConcurrentHashMap rejects null keys and values, and a second put for the same kernel
     * replaces the first builder.
     */
    public static final Map<KernelId, ProcessMessageBuilder> entries = new ConcurrentHashMap<>();

    private ProcessMessageBuilders() {
    }
}
