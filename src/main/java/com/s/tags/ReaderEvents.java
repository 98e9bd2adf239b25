package com.s.tags;

import com.gardatia.tags.EmvTag;
import com.gardatia.tags.TlvRecord;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Data Record (FF8105): the records an outcome hands on for authorization.
 */
public final class ReaderEvents extends EmvTag {
    /** The tags a data record takes, in order. */
    public static final List<Integer> TAG_IDS = Arrays.asList(40706, 40707, 40742, 24356, 130, 80, 90, 24372,
            40722, 40758, 40743, 40720, 40759, 40730, 149, 154, 156, 40756, 132, 24362);

    public final List<TlvRecord> records = new ArrayList<>();

    public ReaderEvents(byte[] data) {
        super(16744709, data);
    }

    public void add(TlvRecord record) {
        records.add(record);
    }
}
