/*
 * Runs the CDCVM check step over processing data built from a list of TLVs, and reports the rule
 * code the step leaves in the context and whether the flow went on. After a device CVM, the step
 * checks the records for tags 94, 9F26 and 9F50, and proceeds with no rule code only when all of
 * them pass. Without records it neither proceeds nor sets a code. Without a device CVM it fails
 * with DATA_CHECK_FAILED.
 */
package com.lorlatec.cvm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.galvevik.records.CardRecords;
import com.galvevik.records.TlvGroup;
import com.lorlatec.cvmdata.CvmContext;
import com.s.l.DefaultFlow;
import com.s.transaction.RuleCodes;
import com.s.transaction.TransactionContext;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class CdcvmCheckStepTest {

    private boolean wentOn;
    private ProcessingData data;

    /**
     * Each call resets wentOn and replaces data, so the fields reflect only the latest check.
     */
    private RuleCodes check(boolean cdcvmPerformed, boolean withRecords, Tlv... tlvs) {
        wentOn = false;
        data = new ProcessingData(Arrays.asList(tlvs), Collections.emptyList());
        data.accessories().cdcvmPerformed = cdcvmPerformed;
        data.accessories = withRecords ? new CardRecords(new TlvGroup(Arrays.asList(tlvs))) : null;
        TransactionContext<Object> context = new TransactionContext<>(data, null, null, new CvmContext(false, () -> false));
        DefaultFlow<Object> flow = new DefaultFlow<>();
        flow.lift(new CdcvmCheckStep());
        flow.lift((subscriber, value) -> wentOn = true);
        flow.begin(context);
        // A null result means the step set no rule code, as in the passing case and the case
        // without records.
        return context.ruleCode();
    }

    @Test
    public void afterDeviceCvmTheRecordChecksRunAndPass() {
        assertNull(check(true, true, new Tlv("94", new byte[8]), new Tlv("9F26", new byte[8]), new Tlv("9F50", new byte[6])));
        assertTrue(wentOn);
        assertTrue(data.Stripe().flagged);
    }

    @Test
    public void afterDeviceCvmTheRecordChecksFail() {
        // A lone eight-byte 94 gives DATA_CHECK_FAILED; a six-byte 94 with a 9F26 gives
        // TLV_CHECK_FAILED; and a four-byte 94 with a five-byte 9F50 gives INVALID_TAG_LENGTH.
        assertEquals(RuleCodes.DATA_CHECK_FAILED, check(true, true, new Tlv("94", new byte[8])));
        assertEquals(RuleCodes.TLV_CHECK_FAILED, check(true, true, new Tlv("94", new byte[6]), new Tlv("9F26", new byte[8])));
        assertEquals(RuleCodes.INVALID_TAG_LENGTH, check(true, true, new Tlv("94", new byte[4]), new Tlv("9F26", new byte[8]), new Tlv("9F50", new byte[5])));
        // Because check resets wentOn, this assertion covers only the last of the three calls.
        assertFalse(wentOn);
    }

    @Test
    public void withoutRecordsTheCheckCannotGoOn() {
        assertNull(check(true, false, new Tlv("9F26", new byte[8])));
        assertFalse(wentOn);
    }

    @Test
    public void withoutDeviceCvmAnEightByteCryptogramOrAMissingSignedDataFails() {
        // An eight-byte 9F26 fails and sets the stripe flag, while a nine-byte one fails and
        // leaves the flag clear.
        assertEquals(RuleCodes.DATA_CHECK_FAILED, check(false, true, new Tlv("9F26", new byte[8])));
        assertTrue(data.Stripe().flagged);
        assertEquals(RuleCodes.DATA_CHECK_FAILED, check(false, true, new Tlv("9F26", new byte[9])));
        assertFalse(data.Stripe().flagged);
        // As above, this covers only the nine-byte call.
        assertFalse(wentOn);
    }
}
