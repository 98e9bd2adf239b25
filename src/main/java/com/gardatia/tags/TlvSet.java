package com.gardatia.tags;

import com.s.util.Releasable;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Records keyed by tag, in the order first added; adding a tag again replaces its record.
 */
public class TlvSet implements Releasable, Iterable<TlvRecord> {
    private final Map<Integer, TlvRecord> records = new LinkedHashMap<>();

    public void add(TlvRecord record) {
        records.put(record.tag(), record);
    }

    public TlvRecord get(Integer tag) {
        return records.get(tag);
    }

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

    @Override
    public Iterator<TlvRecord> iterator() {
        return records.values().iterator();
    }

    /** Releasing a set empties it. */
    @Override
    public void release() {
        clear();
    }
}
