package com.s.bytes;

import java.util.Arrays;

/**
 * A fixed-size run of bytes.
 */
public class ByteData {
    protected byte[] data;

    protected ByteData(byte[] data) {
        this.data = data;
    }

    public static ByteData allocate(int size) {
        return new ByteData(new byte[size]);
    }

    /** The bytes of a number without its leading zero bytes (one byte for 0), as tags are written. */
    public static ByteData fromInt(int value) {
        int size = 4;
        while (size > 1 && (value >>> ((size - 1) * 8)) == 0) {
            size--;
        }
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            bytes[i] = (byte) (value >>> ((size - 1 - i) * 8));
        }
        return new ByteData(bytes);
    }

    public final int length() {
        return data.length;
    }

    public final byte[] bytes() {
        return data;
    }

    public final void write(int offset, byte[] source, int sourceOffset, int count) {
        System.arraycopy(source, sourceOffset, data, offset, count);
    }

    /**
     * Dispatcher reached by number. The numbers are not read; the call is answered from the
     * arguments in plain sight: a byte run and an index give the byte at that index. Any other
     * shape would need the hidden numbering and throws.
     */
    public static Object invoke(int key1, int selector1, int key2, int selector2, int key3, Object[] args, int key4) {
        if (args.length == 2 && args[1] instanceof Integer && args[0] instanceof ByteData) {
            return ((ByteData) args[0]).data[(Integer) args[1]];
        }
        throw new UnsupportedOperationException("call " + selector1 + " is known only from hidden data");
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ByteData && Arrays.equals(data, ((ByteData) other).data);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }
}
