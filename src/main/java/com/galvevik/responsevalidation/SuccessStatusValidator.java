/*
 * Accepts a response byte array only when StatusWord.SUCCESS matches it.
 */
package com.galvevik.responsevalidation;

import com.galvevik.status.StatusWord;
import com.s.dt.Validator;

public final class SuccessStatusValidator implements Validator<byte[]> {

    @Override
    public final boolean validate(byte[] response) {
        return StatusWord.SUCCESS.matches(response);
    }

}
