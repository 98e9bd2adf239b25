/*
 * Keeps one record per tag id in insertion order; a re-added tag takes the new record but keeps
 * its first position, and iteration follows that order.
 */
package com.gardatia.tags;

import com.s.util.Releasable;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** Records keyed by tag id; adding a tag again replaces its record. */
public class TlvSet implements Releasable, Iterable<TlvRecord> {
    private final Map<Integer, TlvRecord> records = new LinkedHashMap<>();

    public void add(TlvRecord record) {
        records.put(record.getTag(), record);
    }

    public void put(int tag, byte[] value) {
        // The record comes from ComponentFactory with no parent.
        add(ComponentFactory.create(tag, value, null));
    }

    public Set<Integer> tags() {
        return records.keySet();
    }

    public java.util.Collection<TlvRecord> values() {
        return records.values();
    }

    public boolean hasTag(int tag) {
        return records.containsKey(tag);
    }

    public TlvRecord get(Integer tag) {
        return records.get(tag);
    }

    public void merge(TlvSet other) {
        // On shared tags, the record from other wins.
        records.putAll(other.records);
    }

    public void clear() {
        records.clear();
    }

    public TlvSet copy() {
        TlvSet copy = new TlvSet();
        // Shallow: a new map holding the same record objects.
        copy.records.putAll(records);
        return copy;
    }

    @Override
    public Iterator<TlvRecord> iterator() {
        return records.values().iterator();
    }

    @Override
    public void release() {
        // Release only empties the set; the records themselves are not released or zeroed.
        clear();
    }
}
