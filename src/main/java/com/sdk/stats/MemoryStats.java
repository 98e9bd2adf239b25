/*
 * Message type built on MessageBase that carries optional text, plus a static cached reading of
 * the runtime's total memory.
 */
package com.sdk.stats;

import com.sdk.core.MessageBase;

public final class MemoryStats extends MessageBase {
    public static int calls;
    public static int cachedTotalMemory;

    public MemoryStats() {}

    public MemoryStats(String message) {
        super(message);
    }

    // Refreshes the cached total-memory value once every 5055120 calls.
    public static int getTotalMemory() {
        // The old count is tested, so the first call refreshes the cache. Between refreshes the
        // stored, int-narrowed value is returned.
        return (calls++ % 5055120 == 0)
                ? (cachedTotalMemory = (int) Runtime.getRuntime().totalMemory())
                : (cachedTotalMemory);
    }
}
