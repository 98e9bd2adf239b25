/*
 * Picks the UI prompt for this stage and sends it through the transaction context before
 * proceeding. A restarted session re-sends the secondary request stored in its UiOutcomeData; any
 * other case sends a new PRESENT_CARD request in READY_TO_READ status, with its five remaining
 * arguments null.
 */
package com.s.aq;

import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.s.l.Subscriber;
import com.s.outcome.UiOutcomeData;
import com.s.transaction.Step;
import com.sdk.transaction.TransactionContext;

public final class UiRequestStage implements Step {
    @Override
    public final void accept(Subscriber subscriber, Object context) {
        Step.DefaultImpls.accept(this, subscriber, (TransactionContext) context);
    }

    @Override
    public final void process(TransactionContext context) {
        UiOutcomeData session = (UiOutcomeData) context.getData();
        UiRequest restartRequest = session.getSecondaryRequest();
        // A restarted session whose stored request is null still gets the PRESENT_CARD prompt.
        boolean restarted = session.getFlag();
        // After a restart the stored request is shown again, otherwise the card is requested
        UiRequest request = !restarted || restartRequest == null
                ? new UiRequest(UiRequest.MessageIdentifier.PRESENT_CARD, UiRequest.Status.READY_TO_READ, null, null,
                null, null, null) : restartRequest;
        context.sendUiRequest(request);
        context.proceed();
    }
}
