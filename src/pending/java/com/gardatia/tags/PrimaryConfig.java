package com.gardatia.tags;

import com.gardatia.data.ByteData;

public class PrimaryConfig extends EmvTag {
    public PrimaryConfig(ByteData data) {
        super(TagRegistry.find(40813), data == null ? ByteData.allocate(2) : data);
    }
}
