package com.s.cachecheck;

import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.s.dx.TearingRecoveryLog;
import com.s.dx.TearingRecoveryLogMatchingData;
import com.s.l.Subscriber;
import com.s.transaction.Chain;
import com.s.transaction.Step;

/**
 * Looks the current transaction up in the transaction cache. On a match the cache is updated
 * and the match is flagged in the processing data, otherwise the cache is cleared.
 */
public final class CachedResultStep implements Step {
    @Override
    public final void handle(Subscriber subscriber, Object obj) {
        Step.DefaultImpls.handle(this, subscriber, (Chain) obj);
    }

    @Override
    public final void execute(Chain chain) {
        ProcessingData data = chain.processingData();
        // Reset on every run so the flag reflects only this transaction's match.
        data.Stripe = false;
        boolean built = chain.processingData().built();
        // The cache is consulted only when built() and environments_2 are both true; otherwise it
        // is left untouched.
        if (built) {
            boolean environments = chain.processingData().environments_2;
            if (environments) {
                TearingRecoveryLog cache = chain.cache();
                // An empty cache is neither matched nor cleared.
                if (!cache.isEmpty()) {
                    ProcessingData data1 = chain.processingData();
                    com.talrolio.mpos.sdk.cardreader.entrypoint.model.Connect connect;
                    // The key uses null when Terminal.selectedCandidate is absent.
                    if (cache.matches(new TearingRecoveryLogMatchingData((connect = data1.Terminal.selectedCandidate) != null ? connect.cardAid() : null,
                            data1.featureDescriptor, data1.featureVersion()))) {
                        cache.update(data1.dataRequests());
                        data1.Stripe = true;
                    } else {
                        // A mismatch discards the whole cache.
                        cache.clear();
                    }
                }
            }
        }
        // Every path continues the chain, match or not.
        chain.proceed();
    }
}
