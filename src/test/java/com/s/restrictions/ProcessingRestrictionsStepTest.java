/*
 * Runs ProcessingRestrictionsStep before a counting step and reads the restriction bits it sets on
 * ProcessingData. card builds the card's TLVs, and run pairs them with an exception file, a
 * purchase on a fixed date and a terminal configuration. That configuration is built from 0840 and
 * 0002, the same values the clean card uses for issuer country and version. With matching values
 * both restriction bytes stay zero, while each mismatch sets its own bit in the first or second
 * byte.
 */
package com.s.restrictions;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.s.dm.ByteFlagId.Bit;
import com.s.emv3.TransactionType2;
import com.s.ds.HexKt;
import com.s.flow.Handler;
import com.s.l.Subscriber;
import com.s.transaction.Step;
import com.s.transaction.StepSequence;
import com.s.transaction.TransactionConfig;
import com.s.transaction.TransactionContext;
import com.talrolio.mpos.sdk.cardreader.config.TerminalConfiguration;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.TransactionData;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import org.junit.Test;

public class ProcessingRestrictionsStepTest {
    private static final String PAN = "4761739001010119";
    /**
     * Counts arrivals at the step after the restrictions step; 0 means the run stopped there.
     */
    private int after;

    private static Tlv tlv(String tag, String hex) {
        return new Tlv(tag, HexKt.hexToBytes(hex));
    }

    /** Usage control 0x21: valid at terminals, domestic goods only. */
    private static List<Tlv> card(String issuerCountry, String version, String effective, String expiry) {
        List<Tlv> tlvs = new ArrayList<>();
        // Always first in the list, so the usage-control test can drop it with remove(0).
        tlvs.add(tlv("9F07", "2100"));
        tlvs.add(tlv("5F28", issuerCountry));
        tlvs.add(tlv("9F08", version));
        // A null effective date leaves 5F25 out of the list entirely.
        if (effective != null) {
            tlvs.add(tlv("5F25", effective));
        }
        tlvs.add(tlv("5F24", expiry));
        tlvs.add(tlv("5A", PAN));
        return tlvs;
    }

    private ProcessingData run(List<Tlv> card, List<byte[]> exceptionFile) {
        ProcessingData data = new ProcessingData(card, exceptionFile);
        // A fixed transaction date makes the effective and expiry comparisons give the same result
        // on every run.
        Date date = new GregorianCalendar(2025, 5, 1).getTime();
        Step next = new Step() {
            @Override
            public void subscribe(Subscriber subscriber, Object value) {
                Step.Helper.bind(this, subscriber, (TransactionContext) value);
            }

            @Override
            public void execute(TransactionContext context) {
                after++;
                // Ends the run once control reaches the step after the restrictions step.
                context.complete();
            }
        };
        new StepSequence<>().add((Handler) new ProcessingRestrictionsStep()).add((Handler) next).begin(new TransactionContext<>(
                data, new TransactionData(TransactionType2.TRANSACTION_TYPE_PURCHASE, date),
                new TransactionConfig(new TerminalConfiguration("0840", "0002")), null));
        return data;
    }

    @Test
    public void aCleanDomesticCardSetsNoRestrictionBits() {
        ProcessingData data = run(card("0840", "0002", "200101", "301231"), List.of());

        // Both restriction bytes stay zero, and the fourth bit of the status byte is set.
        assertArrayEquals(new byte[] {0, 0}, data.Stripe().getValue());
        assertTrue(data.status().statusByte.isSet(Bit.FOURTH));
        assertEquals(1, after);
    }

    @Test
    public void eachRestrictionSetsItsBit() {
        // Issuer country, version and both dates differ from the clean case, and the PAN is on the
        // exception file. Five bits are set at once, yet the step still passes control on.
        ProcessingData data = run(card("0826", "0003", "260101", "241231"), List.of(HexKt.hexToBytes(PAN)));

        assertTrue(data.Stripe().firstByte.isSet(Bit.FIFTH));    // on the exception file
        assertTrue(data.Stripe().secondByte.isSet(Bit.FIFTH));   // international goods not allowed
        assertTrue(data.Stripe().secondByte.isSet(Bit.SIXTH));   // not yet effective
        assertTrue(data.Stripe().secondByte.isSet(Bit.SEVENTH)); // expired
        assertTrue(data.Stripe().secondByte.isSet(Bit.EIGHTH));  // other application version
        assertEquals(1, after);
    }

    @Test
    public void missingEffectiveDateFailsTheRun() {
        // With 5F25 absent, next is never reached, while the seventh bit of the second byte is set
        // as in the expired case.
        ProcessingData data = run(card("0840", "0002", null, "241231"), List.of());

        assertTrue(data.Stripe().secondByte.isSet(Bit.SEVENTH));
        assertEquals(0, after);
    }

    @Test
    public void withoutUsageControlTheUsageChecksAreSkipped() {
        List<Tlv> card = card("0826", "0002", "200101", "301231");
        // Drops the 9F07 usage-control entry. The foreign issuer country set the
        // international-goods bit in the earlier test, but here that bit stays clear and
        // usageChecksSkipped is set.
        card.remove(0);
        ProcessingData data = run(card, List.of());

        assertTrue(data.usageChecksSkipped);
        assertFalse(data.Stripe().secondByte.isSet(Bit.FIFTH));
        assertEquals(1, after);
    }
}
