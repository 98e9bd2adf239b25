package com.s.bytes;

import com.zalratec.bytes.ByteArray;

/**
 * Byte run read as a value or a tag.
 */
public final class ByteString extends ByteData {
    private ByteString(byte[] data) {
        super(data);
    }

    public static ByteString of(byte[] data) {
        return new ByteString(data.clone());
    }

    public static ByteString ofTag(int tag) {
        return new ByteString(fromInt(tag).bytes());
    }

    public static ByteString ofHex(String hex) {
        return new ByteString(ByteArray.fromHex(hex).toByteArray());
    }

    /** An empty run of capacity bytes' worth of room; append grows it. */
    public static ByteString empty(int capacity) {
        return new ByteString(new byte[0]);
    }

    /** Adds other's bytes to the end of this run, in place. */
    public ByteString append(ByteString other) {
        byte[] joined = java.util.Arrays.copyOf(data, data.length + other.data.length);
        System.arraycopy(other.data, 0, joined, data.length, other.data.length);
        data = joined;
        return this;
    }

    /** A copy of the bytes from index from to the end. */
    public byte[] sub(int from) {
        return java.util.Arrays.copyOfRange(data, from, data.length);
    }

    /** The bytes as they are written. */
    public byte[] encode() {
        return data.clone();
    }

    public String toHex() {
        return ByteArray.wrap(data).toHex();
    }
}
