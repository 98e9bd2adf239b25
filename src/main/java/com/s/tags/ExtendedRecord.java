package com.s.tags;

import com.gardatia.tags.EmvTag;

/**
 * Certification Authority Public Key Index (8F).
 */
public final class ExtendedRecord extends EmvTag {
    public ExtendedRecord(byte[] data) {
        super(143, data);
    }
}
