package com.sdk.outcome;

/** The cryptogram the terminal's action analysis asks for: an AAC (decline) or a TC (approve). */
public final class OutcomeFlags {
    public final boolean isAAC;
    public final boolean isTc;

    public OutcomeFlags(boolean isAAC, boolean isTc) {
        this.isAAC = isAAC;
        this.isTc = isTc;
    }
}
