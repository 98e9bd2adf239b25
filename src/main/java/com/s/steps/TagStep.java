package com.s.steps;

import com.s.support.ByteValue;

/**
 * Sets a configuration tag, to a value when one is given.
 */
public final class TagStep implements ConfigStep {
    public final int tag;
    public final ByteValue value;

    public TagStep(int tag) {
        this(tag, null);
    }

    public TagStep(int tag, ByteValue value) {
        this.tag = tag;
        this.value = value;
    }
}
