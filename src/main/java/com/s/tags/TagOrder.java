package com.s.tags;

import com.gardatia.tags.EmvTag;
import com.gardatia.tags.TlvRecord;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Discretionary Data (FF8106): the records an outcome carries besides the data record, one per tag.
 */
public final class TagOrder extends EmvTag {
    /** The card's tags that discretionary data takes, in order. */
    public static final List<Integer> TAG_IDS = Arrays.asList(40758, 14647557, 14647605, 14647589, 57163);

    public final Map<Integer, TlvRecord> records = new LinkedHashMap<>();

    public TagOrder(byte[] data) {
        super(16744710, data);
    }

    public void add(TlvRecord record) {
        records.put(record.getTag(), record);
    }

    /** The same as add: the error indication is carried like any other record. */
    public void attach(TlvRecord record) {
        add(record);
    }
}
