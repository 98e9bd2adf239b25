package com.gardatia.tags;

import com.zalratec.bytes.ByteArray;

import java.util.Collections;

/** A tag value with its dictionary entry and, for a nested tag, its template. */
public class EmvTag implements TlvRecord {
    private final TagInfo info;
    protected ByteArray value;
    private final TlvRecord parent;
    /** The value bytes of a record of a tag ComponentFactory knows (value wraps the same array). */
    protected byte[] data;

    public EmvTag(TagInfo info, ByteArray value) {
        this(info, value, null);
    }

    public EmvTag(TagInfo info, ByteArray value, TlvRecord parent) {
        this.info = info;
        this.value = value;
        this.parent = parent;
    }

    /**
     * A record of a known tag over data (not copied), its fields read and set in place. It holds
     * the tag's id only, not the registry's entry.
     */
    protected EmvTag(int tag, byte[] data) {
        this(new TagInfo(tag, null, null, Collections.<Integer>emptyList(), null, Collections.<TagInfo.Access>emptyList()),
                ByteArray.wrap(data), null);
        this.data = data;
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

    protected final boolean bit(int index, int mask) {
        return data.length > index && (data[index] & mask) != 0;
    }

    protected final void setBit(int index, int mask, boolean on) {
        data[index] = (byte) (on ? data[index] | mask : data[index] & ~mask);
    }
}
