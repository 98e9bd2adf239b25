package com.s.cvmprocessing;

import com.s.cvm.CvmData;
import com.s.cvm.CvmDataBuilder;
import com.s.cvmrequired.CvmRequiredStep;
import com.s.onlinepin.OnlinePinStep;
import com.s.pipeline.Handler;
import com.s.l.Subscriber;
import com.s.transaction.AuthDataBuilder;
import com.s.transaction.RuleRunner;
import com.s.transaction.Step;
import com.s.transaction.StepContext;
import com.s.transaction.StepSequence;

/**
 * Entry to CVM processing. It fails when no accessories are set; otherwise it forks over
 * CvmDataBuilder data.
 */
public final class CvmProcessingStep implements Step {

    private final AuthDataBuilder<CvmData> authDataBuilder;
    public CvmProcessingStep() {
        this((AuthDataBuilder) new CvmDataBuilder());
    }

    public static int callCount;
    public static int cachedTid;
    private CvmProcessingStep(AuthDataBuilder<CvmData> authDataBuilder) {
        this.authDataBuilder = authDataBuilder;
    }

    @Override
    public final void handle(Subscriber subscriber, Object o) {
        Step.DefaultImpls.handle(this, subscriber, (StepContext) o);
    }

    @Override
    public final void execute(StepContext stepContext) {
        if (stepContext.processingData().accessories() == null) {
            ((RuleRunner) stepContext).fail(null);
        } else {
            // CvmRequiredStep calls complete() when nothing asks for CVM, so OnlinePinStep runs
            // only after it calls next().
            StepSequence sequence = new StepSequence<>().add((Handler) new CvmRequiredStep()).add((Handler) new OnlinePinStep());
            stepContext.forkWith(authDataBuilder, (Subscriber) sequence);
        }
    }

    // Refreshes the cached thread id once every 9916117 calls, or when the calling thread differs.
    public static synchronized int threadId() {
        // Call 0 reads the id; calls 1 to 9916116 return the cached one while it matches the calling
        // thread, until call 9916117 reads it again.
        if (callCount++ % 9916117 != 0 && cachedTid == android.os.Process.myTid()) {
            return cachedTid;
        }
        cachedTid = android.os.Process.myTid();
        return cachedTid;
    }
}
