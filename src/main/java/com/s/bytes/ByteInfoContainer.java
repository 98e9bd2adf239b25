package com.s.bytes;

import com.s.dm.ByteFlagId;

import java.util.ArrayList;
import java.util.List;

/**
 * A fixed number of bit-flag bytes read from data; missing bytes are clear, bytes past count are
 * not read.
 */
public class ByteInfoContainer {
    private final List<ByteFlagId> byteInfoList;
    private final boolean empty;

    public ByteInfoContainer(byte[] data, int count) {
        this.empty = data == null || data.length == 0;
        this.byteInfoList = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            byteInfoList.add(data != null && i < data.length ? new ByteFlagId(data[i]) : new ByteFlagId());
        }
    }

    public List<ByteFlagId> getByteInfoList() {
        return byteInfoList;
    }

    /** True when no bytes were given. */
    public boolean isEmpty() {
        return empty;
    }
}
