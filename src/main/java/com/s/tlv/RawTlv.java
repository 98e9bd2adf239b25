/*
 * Wraps any tag and its value as given. The private constructor leaves of as the only way to make
 * one.
 */
package com.s.tlv;

import com.gardatia.tags.EmvTag;

/** A record kept as received. */
public final class RawTlv extends EmvTag {
    private RawTlv(int tag, byte[] value) {
        super(tag, value, null);
    }

    public static RawTlv of(int tag, byte[] value) {
        return new RawTlv(tag, value);
    }
}
