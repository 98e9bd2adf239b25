/*
 * Checks the EMV format validators against tag values; each validator rejects a bad value by
 * throwing IllegalArgumentException and accepts a good one by returning normally. The tag helper
 * always reports tag 9F02, so only the format string and the bytes vary between cases.
 */
package com.gardatia.validation;

import static org.junit.Assert.assertThrows;

import com.gardatia.tags.EmvTag;
import com.gardatia.tags.TagInfo;
import com.zalratec.bytes.ByteArray;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

public class CompositeValidatorTest {
    private static EmvTag tag(String format, byte[] value) {
        // Each validator is built with the same format string that is passed here, so the two
        // never disagree in these tests.
        TagInfo info = new TagInfo(0x9F02, "Amount", format, Collections.<Integer>emptyList(), TagInfo.Source.TERMINAL, Collections.<TagInfo.Access>emptyList());
        return new EmvTag(info, ByteArray.wrap(value));
    }

    @Test
    public void numericAndLengthAcceptRightAndRejectWrongValue() {
        // Both validators run on the same tag: b6 needs six bytes, and n12 needs decimal digit
        // nibbles only.
        Validator validator = new CompositeValidator().add(new LengthValidator("b6")).add(new NumericValidator("n12"));
        validator.validate(tag("n12", new byte[]{0, 0, 0, 0, 0x10, 0x00}));
        // The nibble A is not a decimal digit, so the numeric check throws.
        assertThrows(IllegalArgumentException.class, () -> validator.validate(tag("n12", new byte[]{0, 0, 0, 0, 0x1A, 0x00})));
        // Three bytes fail the six-byte length check.
        assertThrows(IllegalArgumentException.class, () -> validator.validate(tag("n12", new byte[]{0, 0x10, 0x00})));
    }

    @Test
    public void oddFixedLengthDropsOnePaddingZero() {
        // Six bytes give twelve nibbles, 012345678901; dropping one leading zero leaves the eleven
        // digits n11 asks for. An empty value has no digits and throws.
        new NumericValidator("n11").validate(tag("n11", new byte[]{0x01, 0x23, 0x45, 0x67, (byte) 0x89, 0x01}));
        assertThrows(IllegalArgumentException.class, () -> new NumericValidator("n11").validate(tag("n11", new byte[0])));
    }

    @Test
    public void textFormatsCheckCharactersAndLength() {
        new AlphanumericValidator("an2").validate(tag("an2", "A7".getBytes(StandardCharsets.US_ASCII)));
        // A hyphen falls outside alphanumeric, and a digit falls outside alphabetic.
        assertThrows(IllegalArgumentException.class, () -> new AlphanumericValidator("an2").validate(tag("an2", "A-".getBytes(StandardCharsets.US_ASCII))));
        assertThrows(IllegalArgumentException.class, () -> new AlphabeticValidator("a2").validate(tag("a2", "A7".getBytes(StandardCharsets.US_ASCII))));
        new AlphanumericSpecialValidator("ans0-16").validate(tag("ans0-16", "VISA CREDIT".getBytes(StandardCharsets.US_ASCII)));
        // The byte C9 has its high bit set and is rejected as an ans character.
        assertThrows(IllegalArgumentException.class, () -> new AlphanumericSpecialValidator("ans0-16").validate(tag("ans0-16", new byte[]{0x41, (byte) 0xC9})));
        assertThrows(IllegalArgumentException.class, () -> new AlphanumericSpecialValidator("ans0-16").validate(tag("ans0-16", new byte[0])));
    }

    @Test
    public void colonAllowsOnlyTheTwoLengthsAndCnCountsDigits() {
        // With a colon, only the lengths 1 and 3 are allowed, so three bytes pass and two fail
        // even though two lies between them.
        new LengthValidator("b1:3").validate(tag("b1:3", new byte[3]));
        assertThrows(IllegalArgumentException.class, () -> new LengthValidator("b1:3").validate(tag("b1:3", new byte[2])));
        // cn16 counts digits: eight bytes hold sixteen digits but two bytes hold only four, so the
        // second value throws.
        new CompressedNumericValidator("cn16").validate(tag("cn16", new byte[]{0x47, 0x61, 0x73, (byte) 0x90, 0x01, 0x01, 0x00, 0x10}));
        assertThrows(IllegalArgumentException.class, () -> new CompressedNumericValidator("cn16").validate(tag("cn16", new byte[]{0x47, 0x61})));
    }
}
