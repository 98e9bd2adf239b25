/*
 * Rejects a tag whose text length fails the length rule or, unless the value allows any
 * characters, whose text contains anything other than letters or digits.
 */
package com.gardatia.validation;

import com.zalratec.bytes.ByteArray;
import com.gardatia.tags.EmvTag;
import com.visa.vac.tc.emvconverter.Exception.VacTcSdkException;

public class AlphanumericValidator extends BaseValidator {
    public AlphanumericValidator(String format) {
        super(format);
    }

    @Override
    public void validate(EmvTag tag) {
        Object[] objArr = {tag.getValue()};
        int i = VacTcSdkException.nextSeed();
        int i2 = VacTcSdkException.nextSeed();
        int i3 = VacTcSdkException.nextSeed();
        String str = (String) ByteArray.dispatch(i, 288788031, VacTcSdkException.nextSeed(), -288788029, i2, objArr, i3);
        boolean allMatch = str.chars().allMatch(c -> Character.isLetterOrDigit(c));
        // The character test covers any Unicode letter or digit, not only ASCII; the length test
        // is never bypassed.
        if (this.matcher.matches(str.length()) && (tag.getValue().allowsAnyCharacters() || allMatch)) {
            return;
        }
        throw new IllegalArgumentException("Data configured for " + tag.getName() + " is incorrect. Data should strictly contain only alphanumeric characters");
    }
}
