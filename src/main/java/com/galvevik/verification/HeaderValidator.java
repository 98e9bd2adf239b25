package com.galvevik.verification;

import com.galvevik.oda.SignedBlock;

import java.util.Arrays;

public final class HeaderValidator {
    private final byte[] expectedLast;
    private final byte[] expectedHeader;
    private final byte[] expectedMiddle;

    /**
     * All three single bytes must match: the header against 106, the trailer against 188, and the
     * format against the byte given. It stops at the first mismatch.
     */
    public final boolean matches(SignedBlock action) {

        byte[] header = action.getHeader();
        boolean isHeaderEqual = Arrays.equals(header, this.expectedHeader);
        if (isHeaderEqual) {

            byte[] middle = action.getTrailer();
            boolean isMiddleEqual = Arrays.equals(middle, this.expectedMiddle);
            if (isMiddleEqual) {
                byte[] last = action.getFormat();
                boolean isLastEqual = Arrays.equals(last, this.expectedLast);
                if (isLastEqual) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Only the format byte varies between instances.
     */
    public HeaderValidator(byte last) {
        this.expectedLast = new byte[]{last};
        this.expectedHeader = new byte[]{(byte)106};
        this.expectedMiddle = new byte[]{(byte)188};
    }
}
