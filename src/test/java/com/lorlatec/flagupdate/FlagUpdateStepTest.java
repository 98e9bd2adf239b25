/*
 * Runs FlagUpdateStep alone in a DefaultFlow. The TransactionContext is built from fresh
 * ProcessingData and a GpoContext that shares its terminal data, with SDKs set true. The test then
 * checks three things: Stripe() is marked changed, its EIGHTH flag bit is set, and the step handed
 * control to the next operator.
 */
package com.lorlatec.flagupdate;

import static org.junit.Assert.assertTrue;

import com.lorlatec.gpo.GpoResult;
import com.lorlatec.gpocontext.GpoContext;
import com.s.dm.ByteFlagId;
import com.s.l.DefaultFlow;
import com.s.transaction.TransactionContext;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.util.Collections;

import org.junit.Test;

public class FlagUpdateStepTest {
    private boolean proceeded;

    @Test
    public void marksTheOutcomeChangedAndCopiesTheTerminalFlagToItsEighthFlag() {
        ProcessingData data = new ProcessingData(Collections.emptyList(), Collections.emptyList());
        // The terminal flag SDKs is set before the step runs, and the eighth Stripe flag asserted
        // below is copied from it.
        data.terminalData().SDKs = true;
        DefaultFlow<Object> flow = new DefaultFlow<>();
        flow.lift(new FlagUpdateStep());
        // This second operator only records that the step passed control on; if the step ended the
        // flow, proceeded would stay false.
        flow.lift((subscriber, value) -> proceeded = true);
        flow.begin(new TransactionContext<>(data, null, null, new GpoContext(new GpoResult(null), data.terminalData())));

        assertTrue(data.Stripe().changed);
        assertTrue(data.Stripe().flags.isSet(ByteFlagId.Bit.EIGHTH));
        assertTrue(proceeded);
    }
}
