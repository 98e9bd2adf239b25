package com.gardatia.tags;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * TLV records by tag, in the order they were added; a record replaces an earlier one of its tag.
 */
public final class TlvSet {
    private final Map<Integer, TlvRecord> records = new LinkedHashMap<>();

    public void add(TlvRecord record) {
        records.put(record.tag(), record);
    }

    public void put(int tag, byte[] value) {
        add(ComponentFactory.create(tag, value));
    }

    public TlvRecord get(int tag) {
        return records.get(tag);
    }


    /** Adds every record of the other set, replacing records of the same tag. */
    public void merge(TlvSet other) {
        records.putAll(other.records);
    }

    public void clear() {
        records.clear();
    }

    public TlvSet copy() {
        TlvSet copy = new TlvSet();
        copy.merge(this);
        return copy;
    }
}
