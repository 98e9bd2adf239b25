/*
 * Clears the optional flags and resets the payment settings held in the context's result, then
 * proceeds. The result must be a CheckData, or the cast throws ClassCastException.
 */
package com.s.ck;

import com.s.checkdata.CheckData;
import com.s.flow.Flow;
import com.s.transaction.Step;
import com.s.transaction.TransactionContext;

public final class ResetStep implements Step {

    @Override
    public final void process(Flow flow, Object input) {
        Step.DefaultImpls.process(this, flow, (TransactionContext) input);
    }

    @Override
    public void execute(TransactionContext rData) {
        CheckData responseData = (CheckData) rData.result();
        responseData.optionalFlags.clear();
        responseData.paymentSettings.reset();
        rData.proceed();
    }
}
