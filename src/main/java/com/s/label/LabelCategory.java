package com.s.label;

/** The kind of a label; labels here use the default one. */
public final class LabelCategory {
    private static final LabelCategory DEFAULT = new LabelCategory();

    private LabelCategory() {
    }

    public static LabelCategory defaultCategory() {
        return DEFAULT;
    }
}
