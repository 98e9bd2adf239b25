package com.s.tlv;

import com.s.bytes.ByteData;

/** A tag with the byte after it. */
public final class TagHeader {
    public final ByteData tag;
    public final Byte next;

    public TagHeader(ByteData tag, Byte next) {
        this.tag = tag;
        this.next = next;
    }
}
