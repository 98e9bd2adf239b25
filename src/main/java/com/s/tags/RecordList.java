package com.s.tags;

import com.gardatia.tags.TlvRecord;
import com.gardatia.tags.EmvTag;
import com.zalratec.bytes.ByteArray;
import com.s.bytes.ByteData;
import com.s.bytes.ByteString;

import java.io.ByteArrayOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Constructed record whose value is its members, each written as tag, length, value; a tag added
 * again replaces the earlier member.
 */
abstract class RecordList extends EmvTag {
    public final Map<Integer, TlvRecord> records = new LinkedHashMap<>();

    RecordList(int tag, byte[] data) {
        super(tag, data);
    }

    public final void add(TlvRecord member) {
        records.put(member.tag(), member);
    }

    /** Written from the members as they are now. */
    @Override
    public final ByteString value() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Map.Entry<Integer, TlvRecord> member : records.entrySet()) {
            byte[] memberValue = member.getValue().value().bytes();
            out.writeBytes(ByteData.fromInt(member.getKey()).bytes());
            if (memberValue.length > 127) {
                out.write(0x81);
            }
            out.write(memberValue.length);
            out.writeBytes(memberValue);
        }
        return ByteString.of(out.toByteArray());
    }

    @Override
    public final ByteArray getValue() {
        return ByteArray.wrap(value().bytes());
    }

    @Override
    public void release() {
        records.clear();
    }
}
