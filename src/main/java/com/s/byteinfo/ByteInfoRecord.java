package com.s.byteinfo;

import com.s.dm.ByteFlagId;

import java.util.ArrayList;
import java.util.List;

/**
 * A record of flag bytes, one ByteFlagId per byte, padded with empty bytes up to count.
 */
public abstract class ByteInfoRecord {
    private final List<ByteFlagId> byteInfoList = new ArrayList<>();

    protected ByteInfoRecord(byte[] bytes, int count) {
        for (byte b : bytes) {
            byteInfoList.add(new ByteFlagId(b));
        }
        while (byteInfoList.size() < count) {
            byteInfoList.add(new ByteFlagId((byte) 0));
        }
    }

    public final List<ByteFlagId> getByteInfoList() {
        return byteInfoList;
    }
}
