/*
 * Builds the tag for registry entry 40813, using a fresh two-byte buffer when data is null.
 */
package com.gardatia.tags;

import com.zalratec.bytes.ByteArray;

public class PrimaryConfig extends EmvTag {
    public PrimaryConfig(ByteArray data) {
        super(TagRegistry.get(40813), data == null ? ByteArray.allocate(2) : data);
    }
}
