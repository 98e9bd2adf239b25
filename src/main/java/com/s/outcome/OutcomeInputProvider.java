/*
 * Builds the UiOutcomeData input for the outcome chain from the flow's candidates and result and
 * the UI requests for outcome and restart, passing null for both requests when no outcome
 * parameters are set.
 */
package com.s.outcome;

import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;
import com.s.transaction.AuthDataBuilder;
import com.s.engine.Flow;

public final class OutcomeInputProvider implements AuthDataBuilder {
    @Override
    public final Object build(Flow flow) {
        OutcomeParameters outcomeParameters = flow.data().outcomeParameters;
        return new UiOutcomeData(flow.data().candidates,
                outcomeParameters != null ? outcomeParameters.getUiRequestOnOutcome() : null,
                outcomeParameters != null ? outcomeParameters.getUiRequestOnRestart() : null,
                flow.data().result);
    }
}
