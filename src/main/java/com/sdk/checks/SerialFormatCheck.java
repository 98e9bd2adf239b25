package com.sdk.checks;

import com.sdk.validation.Validator;

/** The 2-byte certificate date must be BCD MMYY with a month from 01 to 12. */
public final class SerialFormatCheck implements Validator<Boolean> {
    private final byte[] value;

    public SerialFormatCheck(byte[] value) {
        this.value = value;
    }

    @Override
    public Boolean validate() {
        for (byte b : value) {
            if ((b & 0x0F) > 9 || ((b >> 4) & 0x0F) > 9) {
                return false;
            }
        }
        int month = ((value[0] >> 4) & 0x0F) * 10 + (value[0] & 0x0F);
        return month >= 1 && month <= 12;
    }
}
