package com.s.gp;

import com.s.process.CombinationSelectionFactory;
import com.s.process.GpoFactory;
import com.sdk.kernel.SessionBase;
import com.s.source.ServiceSource;

public final class ProcessorContext extends SessionBase {

    /**
     * The fields are package-private so that MagstripeSetup can read them directly.
     */
    CombinationSelectionFactory combinationSelectionFactory;
    ObfuscatedStrings config;
    GpoFactory gpoFactory;

    public ProcessorContext(final ServiceSource source,
                            final CombinationSelectionFactory combinationSelectionFactory,
                            final ObfuscatedStrings config,
                            final GpoFactory gpoFactory) {
        super(source);

        this.combinationSelectionFactory = combinationSelectionFactory;
        this.config = config;
        this.gpoFactory = gpoFactory;
    }
}
