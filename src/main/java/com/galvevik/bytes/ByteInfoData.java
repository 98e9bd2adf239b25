package com.galvevik.bytes;

import com.s.dm.ByteFlagId;

import java.util.ArrayList;
import java.util.List;

/**
 * Bytes read as flags: one ByteFlagId for each of the first length bytes; bytes missing from the
 * data read as clear.
 */
public class ByteInfoData {
    private final List<Object> byteInfoList = new ArrayList<>();

    public ByteInfoData(byte[] data, int length) {
        for (int i = 0; i < length; i++) {
            byteInfoList.add(new ByteFlagId(data != null && i < data.length ? data[i] : 0));
        }
    }

    public final List<Object> getByteInfoList() {
        return byteInfoList;
    }
}
