/*
 * Template for steps that check a single TLV. execute reads the TLV through readTlv, tests it with
 * validator(), then calls onValid or onInvalid. By default a pass moves to the next step and a
 * failure fails the rule with TLV_CHECK_FAILED. Subclasses supply the reading, the validator and
 * the description, and may override either outcome.
 */
package com.s.aw;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.l.Subscriber;
import com.s.transaction.RuleCodes;
import com.s.transaction.RuleRunner;
import com.s.transaction.Step;
import com.s.transaction.StepContext;
import com.s.dt.Validator;

public abstract class TlvCheckStep<InputData> implements Step {

    @Override
    public final void handle(Subscriber subscriber, Object o) {
        Step.DefaultImpls.handle(this, subscriber, (StepContext) o);
    }

    @Override
    public final void execute(StepContext stepContext) {
        // A null TLV still reaches the validator.
        Tlv tlv = readTlv(stepContext);
        // validator() is called again on every execute rather than cached.
        if (validator().validate(tlv)) {
            onValid(tlv, stepContext);
        } else {
            onInvalid(tlv, stepContext);
        }
    }

    protected abstract Validator<Tlv> validator();

    protected abstract Tlv readTlv(StepContext<InputData> stepContext);

    protected abstract String description();

    public void onValid(Tlv tlv, StepContext<InputData> stepContext) {
        stepContext.next();
    }

    /**
     * The default assumes the context also implements RuleRunner; otherwise the cast throws.
     */
    public void onInvalid(Tlv tlv, StepContext<InputData> stepContext) {

        ((RuleRunner) stepContext).fail(RuleCodes.TLV_CHECK_FAILED);
    }

}
