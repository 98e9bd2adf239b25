package com.s.label;

import com.s.identity.Identifier;

/** A named identity of a kernel or machine, in a category. */
public final class Label extends Identifier {
    public final LabelCategory category;

    public Label(LabelCategory category, String name) {
        super(name);
        this.category = category;
    }
}
