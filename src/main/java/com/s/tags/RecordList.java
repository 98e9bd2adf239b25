package com.s.tags;

import com.gardatia.tags.TlvRecord;
import com.gardatia.tags.TlvSet;
import com.gardatia.tags.EmvTag;
import com.zalratec.bytes.ByteArray;
import com.s.bytes.ByteData;
import com.s.bytes.ByteString;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Constructed record whose value is its members, each written as tag, length, value; a tag added
 * again replaces the earlier member.
 */
abstract class RecordList extends EmvTag {
    private final TlvSet members = new TlvSet();
    private final List<Integer> order = new ArrayList<>();

    RecordList(int tag) {
        super(tag, new byte[0], null);
    }

    public final void add(TlvRecord member) {
        if (members.get(member.tag()) == null) {
            order.add(member.tag());
        }
        members.add(member);
    }

    /** Written from the members as they are now. */
    @Override
    public final ByteString value() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Integer tag : order) {
            byte[] memberValue = members.get(tag).value().bytes();
            out.writeBytes(ByteData.fromInt(tag).bytes());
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
        members.clear();
        order.clear();
    }
}
