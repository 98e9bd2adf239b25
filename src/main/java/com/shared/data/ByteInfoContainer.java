package com.shared.data;

import com.s.dm.ByteFlagId;

import java.util.ArrayList;
import java.util.List;

/**
 * Flag bytes given as a list, padded with empty bytes up to count.
 */
public abstract class ByteInfoContainer {
    protected final List<ByteFlagId> byteInfoList;

    protected ByteInfoContainer(List<ByteFlagId> list, int count) {
        byteInfoList = new ArrayList<>(list);
        while (byteInfoList.size() < count) {
            byteInfoList.add(new ByteFlagId((byte) 0));
        }
    }
}
