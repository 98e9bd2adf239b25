/*
 * Accepts 8 bytes plus whole 10-byte chunks up to 24 chunks: 8 and 248 (8+24×10) pass, while 5, 19
 * (not whole chunks) and 258 (25 chunks) fail.
 */
package com.sdk.validators;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ByteArrayValidatorTest {

    @Test
    public void acceptsEightPlusWholeChunksOfTenUpTo24() {
        ByteArrayValidator validator = new ByteArrayValidator();
        assertTrue(validator.validate(new byte[8]));
        assertTrue(validator.validate(new byte[248]));
        assertFalse(validator.validate(new byte[5]));
        assertFalse(validator.validate(new byte[19]));
        assertFalse(validator.validate(new byte[258]));
    }
}
