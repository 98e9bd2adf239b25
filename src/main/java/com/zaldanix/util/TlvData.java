package com.zaldanix.util;

import com.s.bytes.ByteUtils;
import com.s.ds.Codec;

import java.util.Arrays;

/**
 * One BER-TLV read from bytes: its tag, its declared length and the value bytes present.
 */
public final class TlvData {
    private final byte[] tag;
    private final int length;
    private final byte[] value;

    private TlvData(byte[] tag, int length, byte[] value) {
        this.tag = tag;
        this.length = length;
        this.value = value;
    }

    /**
     * Reads the TLV at the start of bytes. A value shorter than its declared length is kept as it
     * is; validate reports it.
     */
    public static TlvData parse(byte[] bytes) {
        if (bytes == null || bytes.length < 2) {
            throw new IllegalArgumentException("No TLV in the data");
        }
        int tagLength = 1;
        if (ByteUtils.hasSubsequentTagBytes(bytes[0])) {
            tagLength += ByteUtils.countSubsequentTagBytes(Arrays.copyOfRange(bytes, 1, bytes.length));
        }
        if (tagLength >= bytes.length) {
            throw new IllegalArgumentException("TLV has no length");
        }
        int offset = tagLength;
        int length = bytes[offset++] & 0xFF;
        if (length >= 0x80) {
            int count = length & 0x7F;
            if (count > 3 || offset + count > bytes.length) {
                throw new IllegalArgumentException("TLV length is malformed");
            }
            length = 0;
            for (int i = 0; i < count; i++) {
                length = (length << 8) | (bytes[offset++] & 0xFF);
            }
        }
        byte[] value = Arrays.copyOfRange(bytes, offset, Math.min(bytes.length, offset + length));
        return new TlvData(Arrays.copyOf(bytes, tagLength), length, value);
    }

    /** The value bytes in hex. */
    public String getContent() {
        return Codec.bytesToHex(value);
    }

    /** Throws when fewer value bytes are present than the length declares. */
    public void validate() {
        if (value.length != length) {
            throw new IllegalArgumentException("TLV " + Codec.bytesToHex(tag) + " declares " + length + " bytes but holds " + value.length);
        }
    }
}
