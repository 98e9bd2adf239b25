package com.gardatia.tags;

import com.s.bytes.ByteArray;
import com.s.bytes.ByteString;
import com.s.parser.TlvParser;
import com.s.tlv.TagInfo;
import com.s.util.Releasable;

import java.util.Arrays;
import java.util.List;

/**
 * One tag with its value; template is the record it was found in (null at top level).
 */
public class TlvRecord implements Releasable {
    private static final List<Integer> TEMPLATES = Arrays.asList(0x61, 0x6F, 0x70, 0x77, 0xA5, 0xBF0C);

    private final int tag;
    protected byte[] value;
    public final TlvRecord template;

    public TlvRecord(int tag, byte[] value, TlvRecord template) {
        this.tag = tag;
        this.value = value;
        this.template = template;
    }

    public final int tag() {
        return tag;
    }

    public ByteString value() {
        return ByteString.of(value);
    }

    public ByteArray getValue() {
        return ByteArray.wrap(value);
    }

    /** Bit 6 of the tag's first byte. */
    public final boolean isConstructed() {
        byte[] tagBytes = ByteString.ofTag(tag).bytes();
        return (tagBytes[0] & 0x20) != 0;
    }

    public final TagInfo.Kind tagInfo() {
        return TEMPLATES.contains(tag) ? TagInfo.Kind.TEMPLATE : TagInfo.Kind.UNKNOWN;
    }

    public final List<TlvRecord> children() throws Exception {
        return TlvParser.parse(value(), this);
    }

    /** Releasing a record zeroes its value. */
    @Override
    public void release() {
        Arrays.fill(value, (byte) 0);
    }
}
