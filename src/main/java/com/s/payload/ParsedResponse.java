package com.s.payload;

import com.gardatia.tags.TlvRecord;
import com.gardatia.tags.TlvSet;

import java.util.List;

/**
 * A reply read into records, with the values taken from them.
 */
public final class ParsedResponse implements Payload {
    public final List<TlvRecord> records;
    public final TlvSet values;

    public ParsedResponse(List<TlvRecord> records, TlvSet values) {
        this.records = records;
        this.values = values;
    }
}
