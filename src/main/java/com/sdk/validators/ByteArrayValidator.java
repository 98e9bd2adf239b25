/*
 * Decides validity from the length alone and never looks at the byte values. For example, 38 bytes
 * gives (38-8)/10 = 3 chunks and passes. 13 bytes leaves remainder 5 and fails. 258 bytes gives 25
 * chunks, which is outside the range, and fails.
 */
package com.sdk.validators;

import com.s.dt.Validator;
import kotlin.ranges.IntRange;

/**
 * Accepts byte arrays made of 8 leading bytes followed by 0 to 24 chunks of 10 bytes.
 */
public final class ByteArrayValidator implements Validator<byte[]> {
    private final int NUMBER_OF_GLU_BYTES = 8;
    private final int NUMBER_OF_ALLOWED_BYTES_IN_CHUNK = 10;
    private final IntRange LENGTH_RANGE = new IntRange(0, 24);

    public ByteArrayValidator() {
    }

    @Override
    public boolean validate(byte[] input) {
        // An array of exactly 8 bytes passes with zero chunks. A null input throws
        // NullPointerException here.
        boolean isLargerThan8 = (input.length >= NUMBER_OF_GLU_BYTES);
        boolean fillsWholeChunks = (input.length - NUMBER_OF_GLU_BYTES) % NUMBER_OF_ALLOWED_BYTES_IN_CHUNK == 0;
        int numberOfChunks = (input.length - NUMBER_OF_GLU_BYTES) / NUMBER_OF_ALLOWED_BYTES_IN_CHUNK;
        boolean isWithinAcceptedRange = LENGTH_RANGE.contains(numberOfChunks);
        boolean isValid = isLargerThan8 && fillsWholeChunks && isWithinAcceptedRange;
        return isValid;
    }
}
