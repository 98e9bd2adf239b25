package com.gardatia.tags;

import com.gardatia.data.ByteData;

public class TertiaryConfig extends EmvTag {
    public TertiaryConfig(ByteData data) {
        super(TagRegistry.find(14647603), data == null ? ByteData.allocate(2) : data);
    }
}
