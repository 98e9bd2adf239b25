/*
 * Entry step for processing restrictions. It forks the transaction context with step data from an
 * AuthDataBuilder and passes the fork a StepSequence of the six restriction checks. The checks
 * share that RestrictionData and write their results into flag bytes of the processing data.
 */
package com.s.restrictions;

import com.s.flow.Handler;
import com.s.l.Subscriber;
import com.s.restrictionchecks.AccountCheck;
import com.s.restrictionchecks.EffectiveDateCheck;
import com.s.restrictionchecks.ExpiryCheck;
import com.s.restrictionchecks.RequiredDataCheck;
import com.s.restrictionchecks.UsageControlCheck;
import com.s.restrictionchecks.VersionCheck;
import com.s.restrictiondata.RestrictionData;
import com.s.restrictiondata.RestrictionDataBuilder;
import com.s.transaction.AuthDataBuilder;
import com.s.transaction.StepSequence;
import com.s.transaction.Step;
import com.s.transaction.TransactionContext;

public final class ProcessingRestrictionsStep implements Step {
    /**
     * Builds the RestrictionData step data for the fork; the public constructor supplies a
     * RestrictionDataBuilder.
     */
    private final AuthDataBuilder<RestrictionData> authDataBuilder;

    private ProcessingRestrictionsStep(AuthDataBuilder<RestrictionData> authDataBuilder) {
        this.authDataBuilder = authDataBuilder;
    }

    @Override
    public final void subscribe(Subscriber subscriber, Object obj) {
        Step.Helper.bind(this, subscriber, (TransactionContext) obj);
    }

    public ProcessingRestrictionsStep() {
        this((AuthDataBuilder) new RestrictionDataBuilder());
    }

    @Override
    public final void execute(TransactionContext context) {
        // A new sequence is created on each execute, with checks added in this order: usage
        // control, expiry, account, required data, version, effective date.
        context.forkWith(this.authDataBuilder, (Subscriber) new StepSequence().add((Handler) new UsageControlCheck()).add((Handler) new ExpiryCheck()).add((Handler) new AccountCheck()).add((Handler) new RequiredDataCheck()).add((Handler) new VersionCheck()).add((Handler) new EffectiveDateCheck()));
    }
}
