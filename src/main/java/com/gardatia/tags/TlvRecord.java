/*
 * Gives a tag and its value default views: value() copies the bytes into a ByteString, tagInfo()
 * marks the TEMPLATES tags as templates, and children() parses the value, passing this record
 * along.
 */
package com.gardatia.tags;

import com.s.bytes.ByteString;
import com.s.parser.TlvParser;
import com.zalratec.bytes.ByteArray;

import java.util.Arrays;
import java.util.List;

/** One tag and its value. */
public interface TlvRecord {
    List<Integer> TEMPLATES = Arrays.asList(0x61, 0x6F, 0x70, 0x77, 0xA5, 0xBF0C);

    int getTag();

    ByteArray getValue();

    /** Same as getTag. */
    default int tag() {
        return getTag();
    }

    default ByteString value() {
        return ByteString.of(getValue().toByteArray());
    }

    /** Bit 6 of the tag's first byte. */
    default boolean isConstructed() {
        byte[] tagBytes = ByteString.ofTag(tag()).bytes();
        // Only the first encoded byte counts: 0x6F has bit 0x20 set, so it is constructed.
        return (tagBytes[0] & 0x20) != 0;
    }

    default com.s.tlv.TagInfo.Kind tagInfo() {
        return TEMPLATES.contains(tag()) ? com.s.tlv.TagInfo.Kind.TEMPLATE : com.s.tlv.TagInfo.Kind.UNKNOWN;
    }

    default List<TlvRecord> children() throws Exception {
        return TlvParser.parse(value(), this);
    }
}
