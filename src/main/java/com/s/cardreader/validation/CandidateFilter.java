package com.s.cardreader.validation;

import com.s.candidate.CandidateData;
import com.s.ds.Codec;
import com.s.l.Subscriber;
import com.s.pipeline.Stage;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.KernelType;

/**
 * Passes on an entry whose resolved kernel is the combination's kernel (the configured kernel id,
 * or else the default kernel of the combination's AID); any other entry ends here.
 */
public final class CandidateFilter implements Stage {
    @Override
    public final void apply(Subscriber subscriber, Object input) {
        CandidateData candidateData = (CandidateData) input;
        String kernelId = candidateData.configuration.getKernelId();
        if (kernelId == null || kernelId.isEmpty()) {
            kernelId = Codec.bytesToHex(KernelType.Companion.forAid(candidateData.configuration.getApplicationIdentifier()).id);
        }
        if (kernelId.equalsIgnoreCase(candidateData.kernelIdHex)) {
            subscriber.onNext(candidateData);
        } else {
            subscriber.cancel();
        }
    }
}
