/*
 * Serialises a sample object with the shared Gson and checks how it is written. HTML characters
 * stay unescaped, and byte arrays become upper-case hex. ByteFlagId becomes an object whose
 * byteInfo is hex, a Tlv becomes tag=content, and the output is pretty-printed across lines.
 */
package com.sdk.logging;

import static org.junit.Assert.assertTrue;

import com.s.dm.ByteFlagId;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import org.junit.Test;

public class GsonHolderTest {

    static final class Entry {
        final String note = "a<b";
        final byte[] data = {0x12, (byte) 0xAB};
        final ByteFlagId flags = new ByteFlagId((byte) 0x40);
        final Tlv tlv = new Tlv("9F02", new byte[]{0x01, 0x00});
    }

    @Test
    public void writesLogObjectsWithItsAdapters() {
        String json = GsonHolder.INSTANCE.getGson().toJson(new Entry());
        assertTrue(json, json.contains("\"note\": \"a<b\""));
        assertTrue(json, json.contains("\"data\": \"12AB\""));
        assertTrue(json, json.contains("\"byteInfo\": \"40\""));
        assertTrue(json, json.contains("\"tlv\": \"9F02=0100\""));
        assertTrue(json, json.contains("\n"));
    }
}
