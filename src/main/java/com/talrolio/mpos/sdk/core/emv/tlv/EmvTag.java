package com.talrolio.mpos.sdk.core.emv.tlv;

/**
 * EMV tags of offline data authentication by name; tag() gives the tag in hex.
 */
public enum EmvTag {
    CERTIFICATION_AUTHORITY_PUBLIC_KEY_INDEX_CARD("8F"),
    ISSUER_PUBLIC_KEY_CERTIFICATE("90"),
    ISSUER_PUBLIC_KEY_EXPONENT("9F32"),
    ISSUER_PUBLIC_KEY_REMAINDER("92"),
    INTEGRATED_CIRCUIT_CARD_ICC_PUBLIC_KEY_CERTIFICATE("9F46"),
    INTEGRATED_CIRCUIT_CARD_ICC_PUBLIC_KEY_EXPONENT("9F47"),
    INTEGRATED_CIRCUIT_CARD_ICC_PUBLIC_KEY_REMAINDER("9F48"),
    SIGNED_DYNAMIC_APPLICATION_DATA("9F4B"),
    CRYPTOGRAM_INFORMATION_DATA("9F27");

    private final String tag;

    EmvTag(String tag) {
        this.tag = tag;
    }

    public String tag() {
        return tag;
    }
}
