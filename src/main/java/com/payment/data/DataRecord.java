package com.payment.data;

import com.gardatia.tags.TlvSet;

/** A kernel's data record: its data objects by tag. */
public final class DataRecord {
    public final TlvSet tags;

    public DataRecord(TlvSet tags) {
        this.tags = tags;
    }
}
