/*
 * Checks that the status validator accepts exactly the two bytes 90 00, and rejects another
 * two-byte status and a lone 90 byte, so the length counts as well as the value.
 */
package com.galvevik.responsevalidation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.s.dt.Validator;

import org.junit.Test;

public class SuccessStatusValidatorTest {
    @Test
    public void acceptsOnlyNineThousand() {
        Validator<byte[]> validator = new SuccessStatusValidator();
        assertTrue(validator.validate(new byte[]{(byte) 0x90, 0x00}));
        assertFalse(validator.validate(new byte[]{0x6A, (byte) 0x82}));
        assertFalse(validator.validate(new byte[]{(byte) 0x90}));
    }
}
