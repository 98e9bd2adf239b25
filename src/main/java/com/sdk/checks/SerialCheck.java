package com.sdk.checks;

import com.sdk.validation.Validator;

import java.util.Calendar;

/** The certificate stays valid up to the end of the month of its 2-byte MMYY date. */
public final class SerialCheck implements Validator<Boolean> {
    private final byte[] value;

    public SerialCheck(byte[] value) {
        this.value = value;
    }

    @Override
    public Boolean validate() {
        int month = ((value[0] >> 4) & 0x0F) * 10 + (value[0] & 0x0F);
        int year = 2000 + ((value[1] >> 4) & 0x0F) * 10 + (value[1] & 0x0F);
        Calendar now = Calendar.getInstance();
        int current = now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1;
        return year * 12 + month >= current;
    }
}
