/*
 * Builds the tag for registry entry 40780, tied to a TLV record, using a fresh eight-byte buffer
 * when data is null.
 */
package com.gardatia.tags;

import com.zalratec.bytes.ByteArray;

public class RecordTag extends EmvTag {
    public RecordTag(ByteArray data, TlvRecord tlvRecord) {
        super(TagRegistry.get(40780), data == null ? ByteArray.allocate(8) : data, tlvRecord);
    }
}
