package com.s.tlv;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import java.util.List;

/**
 * The TLV helpers of com.sdk.tlv under the names these callers use.
 */
public final class TlvUtils {

    private TlvUtils() {
    }

    /** The TLVs of data (walking into templates) whose tag is one of tags. */
    public static List<Tlv> findTlvs(byte[] data, String... tags) {
        return com.sdk.tlv.TlvUtils.filterTlv(data, tags);
    }

    /** The value of the first occurrence of tag in data, or null. */
    public static byte[] findValue(byte[] data, String tag) {
        return com.sdk.tlv.TlvUtils.findTagValue(data, tag);
    }

    /** Every TLV of data, walking into templates. */
    public static List<Tlv> parseTlvs(byte[] data) {
        return com.sdk.tlv.TlvUtils.decodeTlvList(data);
    }
}
