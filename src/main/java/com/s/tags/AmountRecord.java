package com.s.tags;

import com.gardatia.tags.TlvRecord;

/**
 * Relay resistance figure (DF8307).
 */
public final class AmountRecord extends TlvRecord {
    public AmountRecord(byte[] data) {
        super(14648071, data);
    }
}
