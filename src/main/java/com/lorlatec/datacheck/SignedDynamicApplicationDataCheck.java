/*
 * Looks up the Signed Dynamic Application Data element and either proceeds or stops the rule with
 * a data-check failure. That failure carries a message asking the user to insert, swipe or try
 * another card. In CdcvmCheckStep's chain it runs right after the TvrFlowStep fork.
 */
package com.lorlatec.datacheck;

import com.talrolio.mpos.sdk.core.emv.tlv.Billing;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.lorlatec.check.TlvCheckStep;
import com.app.processing.ProcessingTlvs;
import com.s.transaction.RuleCodes;
import com.s.transaction.RuleRunner;
import com.s.transaction.TransactionContext;

public final class SignedDynamicApplicationDataCheck extends TlvCheckStep<ProcessingTlvs> {
    /**
     * Mask 3 sets the two lowest bits, so both null arguments, range and validator, take their
     * defaults.
     */
    public SignedDynamicApplicationDataCheck() {
        // The last argument marks which constructor arguments take their defaults.
        super(null, null, 3);
    }

    @Override
    public final Tlv getTlv(TransactionContext<ProcessingTlvs> input) {
        return input.getStepData().findTlv(Billing.SIGNED_DYNAMIC_APPLICATION_DATA.Build());
    }

    @Override
    public final void onInvalid(Tlv tlv, TransactionContext<ProcessingTlvs> input) {
        (new Object[1])[0] = tlv;
        // Mask 4 defaults only the boolean, so both the rule code and the UI message passed here
        // are used.
        RuleRunner.DefaultImpls.cannot((RuleRunner) input, RuleCodes.DATA_CHECK_FAILED,
                UiRequest.MessageIdentifier.INSERT_SWIPE_OR_TRY_ANOTHER_CARD, false, 4);
    }

    @Override
    public final void onValid(Tlv tlv, TransactionContext<ProcessingTlvs> input) {
        // A null tlv is accepted here and replaced by the text "NO Tlv"; control still proceeds.
        Object logged = tlv == null ? "NO Tlv" : tlv;
        (new Object[1])[0] = logged;
        input.proceed();
    }

    @Override
    public final String getName() {
        return "SignedDynamicApplicationDataCheck";
    }
}
