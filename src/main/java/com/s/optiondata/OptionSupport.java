package com.s.optiondata;

/** Which of the three options the terminal supports, and the length field that goes with them. */
public final class OptionSupport {
    public final boolean firstSupported;
    public final boolean secondSupported;
    public final boolean thirdSupported;
    public final int lengthField;

    public OptionSupport(boolean firstSupported, boolean secondSupported, boolean thirdSupported, int lengthField) {
        this.firstSupported = firstSupported;
        this.secondSupported = secondSupported;
        this.thirdSupported = thirdSupported;
        this.lengthField = lengthField;
    }
}
