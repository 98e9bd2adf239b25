/*
 * Runs single checks through a DefaultFlow followed by a marker operator and reports the rule code
 * the check left on the context. A null rule code together with a reached marker means the check
 * let the transaction continue.
 */
package com.s.bl;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.s.l.DefaultFlow;
import com.s.l.Operator;
import com.s.transaction.RuleCodes;
import com.s.transaction.TransactionContext;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class OfflineBalanceCheckTest {

    private boolean proceeded;

    private RuleCodes run(Operator<Object> check, Tlv... tlvs) {
        // Reset before each run, because one test may call run more than once.
        proceeded = false;
        // The processing data holds only the given TLVs as card data, with no second list.
        TransactionContext<Object> context = new TransactionContext<>(new ProcessingData(Arrays.asList(tlvs), Collections.emptyList()), null, null, null);
        DefaultFlow<Object> flow = new DefaultFlow<>();
        flow.lift(check);
        flow.lift((subscriber, value) -> proceeded = true);
        flow.begin(context);
        return context.ruleCode();
    }

    @Test
    public void absentBalanceProceeds() {
        // With no TLVs at all, the balance check sets no rule code and continues.
        assertNull(run(new OfflineBalanceCheck()::handle));
        assertTrue(proceeded);
    }

    @Test
    public void paymentAccountReferenceOfAnyLengthProceeds() {
        // A PAR tag 9F24 with a 3-byte zero value also passes without a rule code.
        assertNull(run(new PaymentAccountReferenceCheck()::handle, new Tlv("9F24", new byte[3])));
        assertTrue(proceeded);
    }
}
