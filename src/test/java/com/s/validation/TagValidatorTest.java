/*
 * Checks three TagValidator implementations against TlvSets built from bare tag numbers. A valid
 * set must pass silently, and an invalid one must throw IllegalArgumentException. For the mPOS and
 * transaction-parameter validators, the message names the offending tag by its descriptive name
 * instead of its number.
 */
package com.s.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.gardatia.tags.ComponentFactory;
import com.gardatia.tags.TlvSet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// The tag registry reads the thread id through android.os.Process when it loads.
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TagValidatorTest {

    /**
     * Every tag gets the same one-byte zero value and a null third argument, so only which tags
     * appear can matter.
     */
    private static TlvSet set(int... tags) {
        TlvSet set = new TlvSet();
        for (int tag : tags) {
            set.add(ComponentFactory.create(tag, new byte[] {0}, null));
        }
        return set;
    }

    @Test
    public void mposConfigurationWithACardTagIsRejectedWithItsMessage() {
        TagValidator validator = new MposTagValidator();
        validator.validate(set(0x9F1A, 0x5F2A)); // terminal country and transaction currency

        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> validator.validate(set(0x9F1A, 0x9F07)));
        assertEquals("Invalid mPOS configuration. Tag Application Usage Control is reserved for card usage only."
                + " Please reinitialize the SDK with correct configuration.", e.getMessage());
    }

    @Test
    public void transactionParamsAcceptOnlyTagsMarkedForThem() {
        TagValidator validator = new TransactionParamsValidator();
        validator.validate(set(0x9F02, 0x9F03)); // amount authorised, amount other

        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> validator.validate(set(0x9F02, 0x9F01)));
        assertEquals("Invalid transaction parameter. Tag Acquirer Identifier is not allowed while initiating a transaction."
                + " Please, retry transaction with valid transaction parameter.", e.getMessage());
        assertThrows(IllegalArgumentException.class, () -> validator.validate(set(0x1234)));
    }

    @Test
    public void requiredTagMustBePresent() {
        TagValidator validator = new RequiredTagValidator(0x9F02, "amount missing");
        // Only presence is checked: 9F02 alone passes, and 9F03 without 9F02 throws with the
        // message given to the constructor.
        validator.validate(set(0x9F02));

        assertEquals("amount missing",
                assertThrows(IllegalArgumentException.class, () -> validator.validate(set(0x9F03))).getMessage());
    }
}
