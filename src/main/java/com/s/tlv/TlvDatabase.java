/*
 * Walks BER-TLV bytes into a flat list of primitive records, in the order they appear, descending
 * into constructed objects recursively. Malformed or truncated input raises
 * IllegalArgumentException instead of returning partial records.
 */
package com.s.tlv;

import com.gardatia.tags.ComponentFactory;
import com.gardatia.tags.TlvRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads BER-TLV data into records. The records inside a constructed object (such as the 77
 * response template) are read in its place; each record is made by ComponentFactory.
 */
public final class TlvDatabase {
    public List<TlvRecord> parse(byte[] bytes) {
        List<TlvRecord> records = new ArrayList<>();
        read(bytes, 0, bytes.length, records);
        return records;
    }

    private static void read(byte[] bytes, int from, int to, List<TlvRecord> records) {
        int i = from;
        while (i < to) {
            int first = bytes[i] & 0xFF;
            // Bytes of 0x00 or 0xFF where a tag would start are skipped as filler.
            if (first == 0x00 || first == 0xFF) {
                i++;
                continue;
            }
            int tag = first;
            i++;
            // With all five low bits set, more tag bytes follow while each one's top bit is set,
            // so 9F 33 gives tag 0x9F33.
            if ((first & 0x1F) == 0x1F) {
                do {
                    check(i, to);
                    tag = tag << 8 | bytes[i] & 0xFF;
                } while ((bytes[i++] & 0x80) != 0);
            }
            check(i, to);
            int length = bytes[i++] & 0xFF;
            // Long form: the low seven bits count the length bytes, so 82 01 00 gives a length of
            // 256.
            if (length > 0x80) {
                int count = length & 0x7F;
                length = 0;
                for (int k = 0; k < count; k++) {
                    check(i, to);
                    length = length << 8 | bytes[i++] & 0xFF;
                }
            } else if (length == 0x80) {
                throw new IllegalArgumentException("TLV: indefinite length");
            }
            // The value must end within the current range, so a child cannot overrun its template.
            if (i + length > to) {
                throw new IllegalArgumentException("TLV: value runs past the data");
            }
            // Bit 0x20 marks a constructed object, whose children join the same list while its own
            // tag is not kept.
            if ((first & 0x20) != 0) {
                read(bytes, i, i + length, records);
            } else {
                byte[] value = new byte[length];
                System.arraycopy(bytes, i, value, 0, length);
                records.add(ComponentFactory.create(tag, value));
            }
            i += length;
        }
    }

    /**
     * Guards each tag and length byte read against the end of the current range.
     */
    private static void check(int i, int to) {
        if (i >= to) {
            throw new IllegalArgumentException("TLV: data ends inside a tag or length");
        }
    }
}
