package com.galvevik.verification;

import com.galvevik.oda.SignedBlock;

/** Recovered data must carry header 6A, trailer BC and this format byte. */
public final class FormatValidator {
    private final HeaderValidator header;

    public FormatValidator(int format) {
        this.header = new HeaderValidator((byte) format);
    }

    public boolean matches(SignedBlock block) {
        return header.matches(block);
    }
}
