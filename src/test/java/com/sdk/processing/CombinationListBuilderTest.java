/*
 * Checks that CombinationListBuilder joins the identifier lists of all reader configuration
 * entries for the transaction type, in configuration order. A type with no entry gives an empty
 * list.
 */
package com.sdk.processing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.s.emv3.TransactionType2;
import com.sdk.transaction.TransactionContext;
import com.talrolio.mpos.sdk.cardreader.config.ReaderConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.TransactionTypeConfiguration;
import com.talrolio.mpos.sdk.transaction.TransactionData;
import com.talrolio.mpos.sdk.transaction.processing.Build;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class CombinationListBuilderTest {

    private static Build build(TransactionType2 type) {
        // Purchase appears twice, so the purchase result joins the first entry's two identifiers
        // with the third entry's one and skips the refund entry.
        ReaderConfiguration config = new ReaderConfiguration(Arrays.asList(
                new TransactionTypeConfiguration(TransactionType2.TRANSACTION_TYPE_PURCHASE, Arrays.asList("A0000000031010", "A0000000041010")),
                new TransactionTypeConfiguration(TransactionType2.TRANSACTION_TYPE_REFUND, Collections.singletonList("A0000000032010")),
                new TransactionTypeConfiguration(TransactionType2.TRANSACTION_TYPE_PURCHASE, Collections.singletonList("A0000000651010"))));
        TransactionData data = new TransactionData(type);
        // Only the transaction data and the reader configuration are set on the context.
        return (Build) new CombinationListBuilder().build(new TransactionContext(null, null, data, config));
    }

    @Test
    public void keepsCombinationsOfEveryConfigurationForTheType() {
        assertEquals(Arrays.asList("A0000000031010", "A0000000041010", "A0000000651010"), build(TransactionType2.TRANSACTION_TYPE_PURCHASE).getCombinations());
        // Cash disbursement has no entry, and the list must be empty rather than null, since
        // isEmpty is called on it.
        assertTrue(build(TransactionType2.TRANSACTION_TYPE_CASH_DISBURSEMENT).getCombinations().isEmpty());
    }
}
