/*
 * Application PAN record: decimal 90 in the registry lookup is tag 0x5A, and getPan returns the
 * value's bytes.
 */
package com.zalratec.tlv;

import com.gardatia.tags.EmvTag;
import com.gardatia.tags.TagRegistry;
import com.zalratec.bytes.ByteArray;

/** Application PAN (tag 5A). */
public class PanRecord extends EmvTag {
    public PanRecord(ByteArray value) {
        super(TagRegistry.get(90), value);
    }

    public byte[] getPan() {
        return value.toByteArray();
    }
}
