/*
 * Runs MemoryCounterStep over ProcessingData holding one card TLV and one file record containing
 * tag 5A, followed by a stage that records whether control passed on. The card tag is the
 * variable: a tag also present in the records must stop the flow with DUPLICATE_DATA, and any
 * other must pass with no rule code.
 */
package com.s.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.s.l.DefaultFlow;
import com.s.records.FileRecords;
import com.s.transaction.RuleCodes;
import com.s.transaction.TransactionContext;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import java.util.List;
import org.junit.Test;

public class MemoryCounterStepTest {

    private boolean proceeded;

    private TransactionContext<Object> run(String cardTag) {
        ProcessingData data = new ProcessingData(List.of(new Tlv(cardTag, new byte[] {2})), List.of());
        // The record always holds 5A, so only the card tag decides whether a duplicate exists.
        data.fileRecords.add(new FileRecords(new FileRecords.Entry(1, 1), List.of(new FileRecords.Record(new Tlv("5A", new byte[] {1})))));
        TransactionContext<Object> context = new TransactionContext<>(data, null, null, null);
        DefaultFlow<Object> flow = new DefaultFlow<>();
        flow.lift(new MemoryCounterStep());
        flow.lift((subscriber, value) -> proceeded = true);
        flow.begin(context);
        return context;
    }

    @Test
    public void cleanRecordsPassTheChecksAndTheStepGoesOn() {
        // 9F36 appears only among the card TLVs, so no tag repeats.
        assertNull(run("9F36").ruleCode());
        assertTrue(proceeded);
    }

    @Test
    public void aTagInTheRecordsAndTheCardDataStopsWithDuplicateData() {
        // 5A is both card data and record data.
        assertEquals(RuleCodes.DUPLICATE_DATA, run("5A").ruleCode());
        assertFalse(proceeded);
    }
}
