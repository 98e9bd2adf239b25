/*
 * Wraps raw bytes as tag 9F36; 40758 is 0x9F36.
 */
package com.s.tags;

import com.gardatia.tags.EmvTag;

/**
 * Application Transaction Counter (9F36).
 */
public final class OutcomeRecord extends EmvTag {
    public OutcomeRecord(byte[] data) {
        super(40758, data);
    }
}
