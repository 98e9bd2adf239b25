package com.galvevik.orchestration;

import com.s.l.Subscriber;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

/** What the stages of a chain work on: the processing data, what the capture takes, and proceed. */
public interface FlowController {

    /** Moves of the stage now running go to subscriber. */
    void bind(Subscriber<Object> subscriber);

    ProcessingData getProcessingData();

    Provider getProvider();

    /** The stage is done: the next one runs. */
    void proceed();

    /** Gives what the capture stage takes into the processing data. */
    interface Provider {
        Object provide();
    }
}
