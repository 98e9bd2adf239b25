package com.s.transaction;

import com.s.l.Subscriber;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

/**
 * What a step sees: its data, the shared processing data, and the sequence it runs in. next()
 * passes the context on to the following step; complete() ends the sequence.
 */
public class StepContext {
    private final Object data;
    private final ProcessingData processingData;
    Subscriber subscriber;

    public StepContext(Object data, ProcessingData processingData) {
        this.data = data;
        this.processingData = processingData;
    }

    public Object data() {
        return data;
    }

    public ProcessingData processingData() {
        return processingData;
    }

    public void next() {
        subscriber.onNext(this);
    }

    public void complete() {
        subscriber.cancel();
    }
}
