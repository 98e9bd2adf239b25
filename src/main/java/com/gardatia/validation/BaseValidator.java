package com.gardatia.validation;

public abstract class BaseValidator implements Validator {
    protected int maxLength;
    protected int minLength;
    protected LengthMatcher matcher;

    protected BaseValidator(String str) {
        this.minLength = LengthParser.parseMin(str);
        this.maxLength = LengthParser.parseMax(str);
        // A ':' allows exactly the two given lengths, otherwise they bound a range.
        if (str.contains(":")) {
            this.matcher = new TwoLengthMatcher(this.minLength, this.maxLength);
        } else {
            this.matcher = new RangeLengthMatcher(this.minLength, this.maxLength);
        }
    }
}
