package com.s.afl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.s.l.DefaultFlow;
import com.s.readrecord.ReadRecordContext;
import com.s.transaction.Chain;
import com.s.transaction.RuleCodes;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class DuplicateTagCheckTest {

    private boolean proceeded;

    private Chain run(Tlv... cardTlvs) {
        Chain chain = new Chain(new ReadRecordContext(Arrays.asList(new Tlv("5A", new byte[] {1}), new Tlv("5F24", new byte[] {0x27, 0x12, 0x31}))),
                new ProcessingData(Arrays.asList(cardTlvs), Collections.emptyList()));
        DefaultFlow<Object> flow = new DefaultFlow<>();
        flow.lift(new DuplicateTagCheck()::handle);
        flow.lift((subscriber, value) -> proceeded = true);
        flow.begin(chain);
        return chain;
    }

    @Test
    public void uniqueTagsProceed() {
        assertNull(run(new Tlv("9F36", new byte[] {0, 1})).ruleCode());
        assertTrue(proceeded);
    }

    @Test
    public void tagInRecordsAndProcessingDataStopsWithDuplicateData() {
        assertEquals(RuleCodes.DUPLICATE_DATA, run(new Tlv("5A", new byte[] {2})).ruleCode());
        assertFalse(proceeded);
    }
}
