/*
 * Requires non-empty text whose length fits the configured rule and whose raw bytes all fall in
 * the 7-bit range. Unlike the alphabetic and alphanumeric validators, it has no
 * allowsAnyCharacters bypass. The three failures are checked in order: empty, then length, then
 * bytes.
 */
package com.gardatia.validation;

import com.zalratec.bytes.ByteArray;
import com.gardatia.tags.EmvTag;
import com.visa.vac.tc.emvconverter.Exception.VacTcSdkException;

public class AlphanumericSpecialValidator extends BaseValidator {
    public AlphanumericSpecialValidator(String format) {
        super(format);
    }

    @Override
    public void validate(EmvTag tag) {
        Object[] objArr = {tag.getValue()};
        int i = VacTcSdkException.nextSeed();
        int i2 = VacTcSdkException.nextSeed();
        int i3 = VacTcSdkException.nextSeed();
        // Length is measured on the decoded text, while the byte loop below walks the raw value,
        // so both views must pass.
        String str = (String) ByteArray.dispatch(i, 288788031, VacTcSdkException.nextSeed(), -288788029, i2, objArr, i3);
        if (!str.isEmpty()) {
            if (this.matcher.matches(str.length())) {
                ByteArray data = tag.getValue();
                // The & 255 makes a byte unsigned before comparing, so 0xC3 becomes 195 and is
                // rejected, whereas the signed value -61 would slip under 127.
                for (int i4 = 0; i4 < data.length(); i4++) {
                    Object[] objArr2 = {data, i4};
                    int i5 = VacTcSdkException.nextSeed();
                    int i6 = VacTcSdkException.nextSeed();
                    int i7 = VacTcSdkException.nextSeed();
                    // Only bytes in the 7-bit range are accepted.
                    if ((((Byte) ByteArray.dispatch(i5, 1550838629, VacTcSdkException.nextSeed(), -1550838626, i6, objArr2, i7)).byteValue() & 255) > 127) {
                        throw new IllegalArgumentException("Data configured for " + tag.getName() + " is incorrect. Data should strictly contain only alphanumeric and special characters");
                    }
                }
                return;
            }
            throw new IllegalArgumentException("Data configured for " + tag.getName() + " is incorrect. Data should strictly contain only alphanumeric and special characters");
        }
        // Empty text fails here even when the length rule allows zero.
        throw new IllegalArgumentException("Data configured for " + tag.getName() + " is incorrect. Data should not be empty.");
    }
}
