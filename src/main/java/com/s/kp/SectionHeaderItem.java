package com.s.kp;

import com.s.kn.TextResource;

/** A section of the payment-method list, named by its text. */
public final class SectionHeaderItem {
    private final TextResource section;

    public SectionHeaderItem(TextResource section) {
        this.section = section;
    }

    public TextResource getSection() {
        return section;
    }
}
