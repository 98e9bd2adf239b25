package com.s.bytes;

/**
 * BER-TLV tag and length fields.
 */
public final class TlvCodec {
    private TlvCodec() {
    }

    /** The tag at offset: one byte, or more while the low five bits are all set and then the top bit. */
    public static ByteData readTag(byte[] data, int offset) {
        int end = offset + 1;
        if ((data[offset] & 0x1F) == 0x1F) {
            while ((data[end] & 0x80) != 0) {
                end++;
            }
            end++;
        }
        ByteData tag = ByteData.allocate(end - offset);
        tag.write(0, data, offset, end - offset);
        return tag;
    }

    /** Width of a length field from its first byte: 1, or 1 plus the count in the low bits. */
    public static int lengthFieldSize(byte first) {
        return (first & 0x80) == 0 ? 1 : 1 + (first & 0x7F);
    }

    public static long readLength(byte[] data, int offset) {
        int size = lengthFieldSize(data[offset]);
        if (size == 1) {
            return data[offset] & 0xFF;
        }
        long length = 0;
        for (int i = 1; i < size; i++) {
            length = (length << 8) | (data[offset + i] & 0xFF);
        }
        return length;
    }

    public static int tagToInt(byte[] tag) {
        int value = 0;
        for (byte b : tag) {
            value = (value << 8) | (b & 0xFF);
        }
        return value;
    }
}
