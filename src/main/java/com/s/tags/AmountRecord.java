/*
 * Wraps raw bytes as tag DF8307; 14648071 is 0xDF8307.
 */
package com.s.tags;

import com.gardatia.tags.EmvTag;

/**
 * Relay resistance figure (DF8307).
 */
public final class AmountRecord extends EmvTag {
    public AmountRecord(byte[] data) {
        super(14648071, data);
    }
}
