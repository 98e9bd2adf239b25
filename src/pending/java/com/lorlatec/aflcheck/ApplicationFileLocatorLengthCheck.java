package com.lorlatec.aflcheck;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.lorlatec.check.TlvCheckStep;
import com.lorlatec.tlvdata.TlvContext;
import com.lorlatec.transaction.StepInput;
import com.s.dt.Validator;
import com.lorlatec.validators.AflLengthValidator;

/**
 * Checks the AFL tag with AflLengthValidator, using the defaults for the other constructor
 * arguments.
 */
public final class ApplicationFileLocatorLengthCheck extends TlvCheckStep<TlvContext> {
    public ApplicationFileLocatorLengthCheck() {
        // The last argument marks which constructor arguments take their defaults.
        super(null, (Validator) new AflLengthValidator(), 1);
    }

    @Override
    public final Tlv getTlv(StepInput<TlvContext> input) {
        return input.getData()
                .findTlv(com.talrolio.mpos.sdk.core.emv.tlv.Billing.APPLICATION_FILE_LOCATOR_AFL.Build());
    }

    @Override
    public final void onValid(Tlv tlv, StepInput<TlvContext> input) {
        Object[] logArgs = new Object[1];
        TlvContext context = input.getData();
        // The results are flagged before the base onValid runs, so they carry the flag whatever
        // that handling does.
        context.results.flag();
        logArgs[0] = context.results;
        super.onValid(tlv, input);
    }

    @Override
    public final String getName() {
        return "ApplicationFileLocatorLengthCheck";
    }
}
