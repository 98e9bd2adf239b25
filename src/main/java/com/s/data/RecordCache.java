package com.s.data;

import com.gardatia.tags.TlvRecord;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The card's records by tag; a later record replaces one of the same tag. */
public final class RecordCache {
    private final Map<Integer, TlvRecord> records = new LinkedHashMap<>();

    public void putAll(List<TlvRecord> list) {
        for (TlvRecord record : list) {
            records.put(record.getTag(), record);
        }
    }

    public TlvRecord find(Integer tag) {
        return records.get(tag);
    }
}
