package com.lorlatec.datacheck;

import com.talrolio.mpos.sdk.core.emv.tlv.Billing;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.lorlatec.check.TlvCheckStep;
import com.app.processing.ProcessingTlvs;
import com.s.transaction.RuleCodes;
import com.s.transaction.RuleRunner;
import com.s.transaction.TransactionContext;

/**
 * Requires the application cryptogram tag to pass the base check. A failure stops the flow with
 * DATA_CHECK_FAILED and no UI message.
 */
public final class IsApplicationCryptogramPresentStep extends TlvCheckStep<ProcessingTlvs> {
    public static int invocationCount;
    public static int threadId;

    public IsApplicationCryptogramPresentStep() {
        // The last argument marks which constructor arguments take their defaults.
        super(null, null, 3);
    }

    @Override
    public final Tlv getTlv(TransactionContext<ProcessingTlvs> input) {
        return input.getStepData().findTlv(Billing.APPLICATION_CRYPTOGRAM.Build());
    }

    @Override
    public final void onValid(Tlv tlv, TransactionContext<ProcessingTlvs> input) {
        input.proceed();
    }

    @Override
    public final void onInvalid(Tlv tlv, TransactionContext<ProcessingTlvs> input) {
        RuleRunner.DefaultImpls.cannot((RuleRunner) input, RuleCodes.DATA_CHECK_FAILED, null, false, 6);
    }

    @Override
    public final String getName() {
        return "IsApplicationCryptogramPresentStep";
    }

    // The cached value is refreshed only once every 9293747 calls.
    public static synchronized int cachedThreadId() {
        int count = invocationCount;
        // A count of 0 triggers a refresh, so the first call reads the caller's thread id. A call
        // from another thread reads its own.
        int remainder = count % 9293747;
        invocationCount = count + 1;
        if (remainder != 0 && threadId == android.os.Process.myTid()) {
            return threadId;
        }
        return threadId = android.os.Process.myTid();
    }
}
