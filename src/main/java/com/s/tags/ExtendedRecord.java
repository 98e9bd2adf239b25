package com.s.tags;

import com.gardatia.tags.TlvRecord;

/**
 * Certification Authority Public Key Index (8F).
 */
public final class ExtendedRecord extends TlvRecord {
    public ExtendedRecord(byte[] data) {
        super(143, data);
    }
}
