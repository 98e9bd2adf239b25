package com.s.tlv;

public final class TagInfo {
    private TagInfo() {
    }

    /** TEMPLATE: a constructed tag the parsers open (61, 6F, 70, 77, A5, BF0C). */
    public enum Kind {
        UNKNOWN,
        TEMPLATE
    }
}
