package com.gardatia.tags;

import com.zalratec.bytes.ByteArray;

/** A tag value with its dictionary entry and, for a nested tag, its template. */
public class EmvTag implements TlvRecord {
    private final TagInfo info;
    protected ByteArray value;
    private final TlvRecord parent;

    public EmvTag(TagInfo info, ByteArray value) {
        this(info, value, null);
    }

    public EmvTag(TagInfo info, ByteArray value, TlvRecord parent) {
        this.info = info;
        this.value = value;
        this.parent = parent;
    }

    @Override
    public int getTag() {
        return info.getId();
    }

    @Override
    public ByteArray getValue() {
        return value;
    }

    public String getName() {
        return info.getName();
    }
}
