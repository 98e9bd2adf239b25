package com.s.bytes;

import java.util.Arrays;

/**
 * Byte value with hex text.
 */
public final class ByteArray {
    private final byte[] data;

    private ByteArray(byte[] data) {
        this.data = data;
    }

    public static ByteArray wrap(byte[] data) {
        return new ByteArray(data);
    }

    public static ByteArray fromHex(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return new ByteArray(bytes);
    }

    public static ByteArray copyOf(ByteArray other) {
        return new ByteArray(other.data.clone());
    }

    /** The same dispatcher as ByteData.invoke. */
    public static Object dispatch(int key1, int selector1, int key2, int selector2, int key3, Object[] args, int key4) {
        return ByteData.invoke(key1, selector1, key2, selector2, key3, args, key4);
    }

    public String toHex() {
        StringBuilder hex = new StringBuilder();
        for (byte b : data) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }

    public byte[] toByteArray() {
        return data;
    }

    public boolean matches(ByteData other) {
        return Arrays.equals(data, other.bytes());
    }

    public int length() {
        return data.length;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ByteArray && Arrays.equals(data, ((ByteArray) other).data);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }
}
