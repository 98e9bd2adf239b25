/*
 * Tells whether a signed block carries the expected one-byte header, trailer and format. The
 * header and trailer bytes are fixed in the constructor, while the caller chooses the format byte.
 * All three must match for matches to return true.
 */
package com.galvevik.verification;

import com.galvevik.oda.SignedBlock;

import java.util.Arrays;

public final class HeaderValidator {
    private final byte[] expectedFormat;
    private final byte[] expectedHeader;
    private final byte[] expectedTrailer;

    public final boolean matches(SignedBlock block) {

        byte[] header = block.getHeader();
        // Arrays.equals also compares length, so a longer or empty array fails even if its first
        // byte matches.
        boolean isHeaderEqual = Arrays.equals(header, this.expectedHeader);
        if (isHeaderEqual) {

            byte[] trailer = block.getTrailer();
            boolean isTrailerEqual = Arrays.equals(trailer, this.expectedTrailer);
            if (isTrailerEqual) {
                byte[] format = block.getFormat();
                boolean isFormatEqual = Arrays.equals(format, this.expectedFormat);
                if (isFormatEqual) {
                    return true;
                }
            }
        }
        return false;
    }

    public HeaderValidator(byte format) {
        this.expectedFormat = new byte[]{format};
        this.expectedHeader = new byte[]{(byte)106};
        this.expectedTrailer = new byte[]{(byte)188};
    }
}
