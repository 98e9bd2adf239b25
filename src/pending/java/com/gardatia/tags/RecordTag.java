package com.gardatia.tags;

import com.gardatia.data.ByteData;

public class RecordTag extends EmvTag {
    public RecordTag(ByteData data, TlvRecord tlvRecord) {
        super(TagRegistry.find(40780), data == null ? ByteData.allocate(8) : data, tlvRecord);
    }
}
