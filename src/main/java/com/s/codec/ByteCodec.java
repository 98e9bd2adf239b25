package com.s.codec;

import java.nio.ByteBuffer;

public final class ByteCodec {
    private ByteCodec() {
    }

    /** A read-only view of the bytes. */
    public static ByteBuffer wrap(byte[] bytes) {
        return ByteBuffer.wrap(bytes).asReadOnlyBuffer();
    }
}
