package com.lorlatec.gpocontext;

import com.lorlatec.gpo.GpoResult;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

/** A GPO result with the terminal data it was obtained under. */
public final class GpoContext {
    public final GpoResult gpoResult;
    public final ProcessingData.TerminalData terminalData;

    public GpoContext(GpoResult gpoResult, ProcessingData.TerminalData terminalData) {
        this.gpoResult = gpoResult;
        this.terminalData = terminalData;
    }
}
