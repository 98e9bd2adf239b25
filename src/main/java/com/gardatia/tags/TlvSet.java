package com.gardatia.tags;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** Records keyed by tag id; adding a tag again replaces its record. */
public class TlvSet {
    private final Map<Integer, TlvRecord> records = new LinkedHashMap<>();

    public void add(TlvRecord record) {
        records.put(record.getTag(), record);
    }

    public Set<Integer> tags() {
        return records.keySet();
    }

    public boolean hasTag(int tag) {
        return records.containsKey(tag);
    }
}
