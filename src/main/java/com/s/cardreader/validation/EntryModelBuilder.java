/*
 * Final stage of the candidate pipeline. It turns a CandidateData that passed every earlier check
 * into a Connect, appends it to the shared results list, and cancels the subscriber, which ends
 * that pair's run.
 */
package com.s.cardreader.validation;

import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Connect;
import com.s.candidate.CandidateData;
import com.s.pipeline.Stage;
import com.s.l.Subscriber;

import kotlin.collections.CollectionsKt;

public final class EntryModelBuilder implements Stage {
    @Override
    public final void apply(Subscriber subscriber, Object input) {
        CandidateData candidateData = (CandidateData) input;
        // The extended-selection flag is false when the entry's extended selection content is null
        // or empty; otherwise it comes from extendedSelectionEnabled(). A null data container read
        // list becomes an empty list.
        Connect connect = new Connect(candidateData.cardAid(), candidateData.configuration.getApplicationIdentifier(),
                candidateData.applicationLabel(), candidateData.entry.getCardApplication().getApplicationPriority(),
                candidateData.entry.getExtendedSelection().getContent() == null || candidateData.entry.getExtendedSelection().getContent().length == 0
                        ? false : candidateData.extendedSelectionEnabled(),
                candidateData.entry.getExtendedSelection(), candidateData.configuration.getDeferredAuthorizationSupported(),
                candidateData.configuration.getDataStorageSupported(), candidateData.configuration.getExtendedLoggingSupported(),
                candidateData.configuration.getTearingRecoverySupported(),
                candidateData.configuration.getDataContainerReadList() != null
                        ? candidateData.configuration.getDataContainerReadList()
                        : CollectionsKt.emptyList()
        );
        Object[] objfalles = new Object[]{connect};
        candidateData.results.add(connect);
        // Cancelling happens only after the Connect has been added, so the result is kept even
        // though the run stops here.
        subscriber.cancel();
    }
}
