package com.gardatia.data;

/**
 * The value bytes of a tag.
 */
public final class ByteData {
    public final byte[] bytes;

    public ByteData(byte[] bytes) {
        this.bytes = bytes;
    }

    /** Zero bytes of the given length. */
    public static ByteData allocate(int length) {
        return new ByteData(new byte[length]);
    }
}
