package com.s.tags;

import com.gardatia.tags.TlvRecord;

/**
 * Application Transaction Counter (9F36).
 */
public final class OutcomeRecord extends TlvRecord {
    public OutcomeRecord(byte[] data) {
        super(40758, data);
    }
}
