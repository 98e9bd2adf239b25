package com.s.steps;

/**
 * Checks that a configuration tag is set; the message tells what failed otherwise.
 */
public final class TagCheckStep implements ConfigStep {
    public final int tag;
    public final String message;

    public TagCheckStep(int tag, String message) {
        this.tag = tag;
        this.message = message;
    }
}
