package com.gardatia.validation;

public abstract class BaseValidator implements Validator {
    protected int maxLength;
    protected int minLength;
    protected LengthMatcher matcher;

    protected BaseValidator(String format) {
        this.minLength = LengthParser.parseMin(format);
        this.maxLength = LengthParser.parseMax(format);
        // A ':' allows exactly the two given lengths, otherwise they bound a range.
        if (format.contains(":")) {
            this.matcher = new TwoLengthMatcher(this.minLength, this.maxLength);
        } else {
            this.matcher = new RangeLengthMatcher(this.minLength, this.maxLength);
        }
    }
}
