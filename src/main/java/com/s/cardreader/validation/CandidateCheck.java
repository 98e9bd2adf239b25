package com.s.cardreader.validation;

import com.s.candidate.CandidateData;
import com.s.l.Subscriber;
import com.s.pipeline.Stage;

/**
 * Passes on an entry whose ADF name begins with the combination's AID (a partial match); any other
 * entry ends here.
 */
public final class CandidateCheck implements Stage {
    @Override
    public final void apply(Subscriber subscriber, Object input) {
        CandidateData candidateData = (CandidateData) input;
        String aid = candidateData.configuration.getApplicationIdentifier();
        if (aid != null && candidateData.cardAid().toUpperCase().startsWith(aid.toUpperCase())) {
            subscriber.onNext(candidateData);
        } else {
            subscriber.cancel();
        }
    }
}
