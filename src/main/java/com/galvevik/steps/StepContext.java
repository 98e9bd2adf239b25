package com.galvevik.steps;

import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

/** What a verification step works on: the processing data and its step data; it ends with complete or fail. */
public interface StepContext<T> {
    ProcessingData getProcessingData();

    T getStepData();

    void complete();

    void fail();
}
