package com.unionpay.kernel.common;

public final class TlvTags {
    /** Issuer-defined data template (BF0C), under which custom tags arrive. */
    public static final String CUSTOM_TAG = "BF0C";

    private TlvTags() {
    }
}
