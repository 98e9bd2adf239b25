/*
 * Checks that TransactionTlvFactory.buildTlv turns fields of a TransactionData into the TLV asked
 * for by tag, and that it returns null for a tag it does not build.
 */
package com.s.emv2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.talrolio.mpos.sdk.transaction.TransactionData;
import com.s.emv3.TransactionType2;

import java.util.Currency;
import java.util.GregorianCalendar;

import org.junit.Test;

public class TransactionTlvFactoryTest {
    /**
     * Month 11 is December, since GregorianCalendar months count from zero; the first six-byte
     * array is what 9F02 returns below.
     */
    final TransactionData data = new TransactionData(TransactionType2.TRANSACTION_TYPE_PURCHASE_WITH_CASHBACK,
            new GregorianCalendar(2026, 11, 17).getTime(), Currency.getInstance("EUR"),
            new byte[] {0, 0, 0, 0, 0x12, 0x50}, new byte[] {0, 0, 0, 0, 0x02, 0x00});

    @Test
    public void transactionTagsAreBuiltFromTheTransactionData() {
        // EUR has the numeric currency code 978, written as the two digit bytes 09 78.
        assertArrayEquals(new byte[] {0x09, 0x78}, TransactionTlvFactory.buildTlv(data, "5F2A").getContent());
        // The date 17 December 2026 becomes 26 12 17, two decimal digits per byte.
        assertArrayEquals(new byte[] {0x26, 0x12, 0x17}, TransactionTlvFactory.buildTlv(data, "9A").getContent());
        assertArrayEquals(new byte[] {0x09}, TransactionTlvFactory.buildTlv(data, "9C").getContent());
        assertArrayEquals(new byte[] {0, 0, 0, 0, 0x12, 0x50}, TransactionTlvFactory.buildTlv(data, "9F02").getContent());
        // For 9F03 only the tag is checked, not the content.
        assertEquals("9F03", TransactionTlvFactory.buildTlv(data, "9F03").getTag());
        assertNull(TransactionTlvFactory.buildTlv(data, "9F1A"));
    }
}
