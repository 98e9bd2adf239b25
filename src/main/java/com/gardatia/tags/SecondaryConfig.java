package com.gardatia.tags;

import com.gardatia.data.ByteData;

public class SecondaryConfig extends EmvTag {
    public SecondaryConfig(ByteData data) {
        super(TagRegistry.get(14648070), data == null ? ByteData.allocate(2) : data);
    }
}
