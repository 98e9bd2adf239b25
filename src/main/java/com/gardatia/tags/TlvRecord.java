package com.gardatia.tags;

/** One tag with its value bytes. */
public final class TlvRecord {
    private final int tag;
    private final byte[] value;

    TlvRecord(int tag, byte[] value) {
        this.tag = tag;
        this.value = value;
    }

    public int getTag() {
        return tag;
    }
}
