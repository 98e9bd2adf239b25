package com.s.payload;

import java.nio.ByteBuffer;

/**
 * Result bytes carried by a reply.
 */
public final class BytesPart {
    public final ByteBuffer bytes;

    public BytesPart(ByteBuffer bytes) {
        this.bytes = bytes;
    }
}
