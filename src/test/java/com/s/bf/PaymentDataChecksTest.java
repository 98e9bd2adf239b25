/*
 * Runs MandatoryDataCheck and TlvContentCheck one at a time ahead of a counting operator, over a
 * TransactionProcessor built from a PaymentData. A check that stops the chain leaves after at 0,
 * and one that passes control raises it to 1.
 */
package com.s.bf;

import static org.junit.Assert.assertEquals;

import com.s.emv.template.ProprietaryTemplateDataSelect;
import com.s.entrypoint.PaymentData;
import com.s.l.DefaultFlow;
import com.s.l.Operator;
import com.s.transaction.TransactionProcessor;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.util.Collections;

import org.junit.Test;

public class PaymentDataChecksTest {

    private int after;

    private void run(PaymentData data, Operator<Object> check) {
        // Reset on each run, since one test calls run four times.
        after = 0;
        DefaultFlow<Object> chain = new DefaultFlow<>();
        chain.lift(check);
        chain.lift((subscriber, value) -> after++);
        chain.begin(new TransactionProcessor(data, new ProcessingData(Collections.emptyList(), Collections.emptyList())));
    }

    @Test
    public void missingTemplateOrDfNameContentAbortsTheChain() {
        // The PaymentData built with no arguments stops MandatoryDataCheck.
        run(new PaymentData(), new MandatoryDataCheck());
        assertEquals(0, after);
        // A DF name Tlv with null content stops TlvContentCheck.
        run(new PaymentData(new Tlv("84", null), null, null, null, false), new TlvContentCheck());
        assertEquals(0, after);

        // A zero-length byte array counts as present content, so with the template also set, both
        // checks pass control on.
        PaymentData present = new PaymentData(new Tlv("84", new byte[0]), new ProprietaryTemplateDataSelect(null, null, null, null, null, null), null, null, false);
        run(present, new MandatoryDataCheck());
        assertEquals(1, after);
        run(present, new TlvContentCheck());
        assertEquals(1, after);
    }
}
