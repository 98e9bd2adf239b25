package com.gardatia.tags;

import java.util.Map;

/**
 * A directory entry (61) from the FCI with its place in the list: its AID (4F) and priority.
 */
public final class KeyRank extends EmvTag {
    public final Map<Integer, TlvRecord> entries;
    public final int priority;

    public KeyRank(Map<Integer, TlvRecord> entries, int priority) {
        super(0x61, entries.get(0x4F).value().bytes(), null);
        this.entries = entries;
        this.priority = priority;
    }
}
