package com.gardatia.tags;

import com.zalratec.bytes.ByteArray;

public class TertiaryConfig extends EmvTag {
    public TertiaryConfig(ByteArray data) {
        super(TagRegistry.get(14647603), data == null ? ByteArray.allocate(2) : data);
    }
}
