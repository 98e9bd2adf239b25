/*
 * First stage of the candidate pipeline. It cancels when the card AID string is shorter than five
 * characters and otherwise passes the candidate on with onNext.
 */
package com.s.cardreader.validation;

import com.s.candidate.CandidateData;
import com.s.pipeline.Stage;
import com.s.l.Subscriber;

public final class MinLengthCheck implements Stage {
    private final int minLength;

    public MinLengthCheck() {
        this.minLength = 5;
    }

    @Override
    public final void apply(Subscriber subscriber, Object input) {
        CandidateData candidateData = (CandidateData) input;
        String applicationIdentifier = candidateData.cardAid();
        Object[] objfalles = new Object[]{applicationIdentifier};
        // Example: "A0000" has length 5 and passes, while "A000" has length 4 and cancels.
        if (applicationIdentifier.length() < this.minLength) {
            Object[] objfalles2 = new Object[]{applicationIdentifier, candidateData.configuration.getApplicationIdentifier()};
            subscriber.cancel();
        } else {
            subscriber.onNext(candidateData);
        }
    }
}
