/*
 * Builds the tag for registry entry 14648070, using a fresh two-byte buffer when data is null.
 */
package com.gardatia.tags;

import com.zalratec.bytes.ByteArray;

public class SecondaryConfig extends EmvTag {
    public SecondaryConfig(ByteArray data) {
        super(TagRegistry.get(14648070), data == null ? ByteArray.allocate(2) : data);
    }
}
