package com.gardatia.tags;

import com.s.util.DisplayMessage;
import com.zalratec.bytes.ByteValue;

/**
 * One TLV data object: its tag (the tag bytes read as one big-endian number; negative ids are
 * internal) and its value bytes. Records of known tags are subclasses that read and set fields in
 * the value.
 */
public class TlvRecord {
    private final int tag;
    protected final byte[] data;

    public TlvRecord(int tag, byte[] data) {
        this.tag = tag;
        this.data = data;
    }

    public final int tag() {
        return tag;
    }

    public final ByteValue value() {
        return data == null ? null : new ByteValue(data);
    }

    public final DisplayMessage getValue() {
        return new DisplayMessage(data);
    }

    protected final boolean bit(int index, int mask) {
        return data.length > index && (data[index] & mask) != 0;
    }

    protected final void setBit(int index, int mask, boolean on) {
        data[index] = (byte) (on ? data[index] | mask : data[index] & ~mask);
    }
}
