package com.zalratec.bytes;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Growable byte buffer used for tag values. append works in place and returns this buffer.
 */
public final class ByteArray implements com.s.util.DisplayMessage {
    private byte[] data;

    private ByteArray(byte[] data) {
        this.data = data;
    }

    public static ByteArray wrap(byte[] data) {
        return new ByteArray(data);
    }

    public static ByteArray allocate(int length) {
        return new ByteArray(new byte[length]);
    }

    /**
     * Big-endian bytes of value without leading zero bytes, at least one byte: 0x9F26 gives 9F 26.
     */
    public static ByteArray fromInt(int value) {
        int size = 4;
        while (size > 1 && (value >>> ((size - 1) * 8)) == 0) {
            size--;
        }
        byte[] out = new byte[size];
        for (int i = 0; i < size; i++) {
            out[i] = (byte) (value >>> ((size - 1 - i) * 8));
        }
        return new ByteArray(out);
    }

    /**
     * Operations chosen by the selector pair (second and fourth arguments); the other ints are
     * tokens. {buf} gives the text of the bytes, {buf, i} the byte at i, {buf, from, to} the
     * bytes [from, to).
     */
    public static Object dispatch(int token1, int selector, int token2, int check, int token3, Object[] args, int token4) {
        ByteArray buffer = (ByteArray) args[0];
        if (selector == 288788031 && check == -288788029) {
            return new String(buffer.data, StandardCharsets.US_ASCII);
        }
        if (selector == 1550838629 && check == -1550838626) {
            return buffer.data[(Integer) args[1]];
        }
        if (selector == -427136024 && check == 427136028) {
            return new ByteArray(Arrays.copyOfRange(buffer.data, (Integer) args[1], (Integer) args[2]));
        }
        throw new IllegalArgumentException("Unknown selector " + selector + "/" + check);
    }

    public ByteArray append(ByteArray other) {
        byte[] joined = Arrays.copyOf(data, data.length + other.data.length);
        System.arraycopy(other.data, 0, joined, data.length, other.data.length);
        data = joined;
        return this;
    }

    public void set(int index, byte value) {
        data[index] = value;
    }

    public void write(int offset, byte[] bytes) {
        System.arraycopy(bytes, 0, data, offset, bytes.length);
    }

    public byte[] toByteArray() {
        return data.clone();
    }

    @Override
    public byte[] getBytes() {
        return toByteArray();
    }

    public int length() {
        return data.length;
    }

    public boolean isEmpty() {
        return data.length == 0;
    }

    /**
     * Drops this buffer's content; the array it wrapped is left as it was.
     */
    public void clear() {
        data = new byte[0];
    }

    public String toHexString() {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    public String asString() {
        return toHexString();
    }

    /**
     * No value in the tree is marked as free text, so character checks always apply.
     */
    public boolean allowsAnyCharacters() {
        return false;
    }
}
