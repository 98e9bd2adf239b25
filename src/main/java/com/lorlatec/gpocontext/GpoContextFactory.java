/*
 * Builds the step data for a forked sequence: a GpoContext pairing the GpoResult given at
 * construction with the terminal data from the context's processing data.
 */
package com.lorlatec.gpocontext;

import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.lorlatec.gpo.GpoResult;
import com.s.transaction.AuthDataBuilder;
import com.s.transaction.TransactionContext;

public final class GpoContextFactory implements AuthDataBuilder {
    private final GpoResult gpoResult;

    public GpoContextFactory(GpoResult gpoResult) {
        this.gpoResult = gpoResult;
    }

    @Override
    public final Object build(TransactionContext input) {
        // terminalData() is read at each build call, not at construction.
        ProcessingData data = input.getProcessingData();
        return new GpoContext(gpoResult, data.terminalData());
    }
}
