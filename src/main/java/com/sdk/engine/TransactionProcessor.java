package com.sdk.engine;

import com.sdk.kernel.SessionBase;
import com.sdk.mode.ProcessingMode;

import java.util.List;

/**
 * A processor for one processing mode, on a connection and session, among the modes it accepts.
 */
public abstract class TransactionProcessor {
    protected final Connection connection;
    protected final ProcessingMode processingMode;
    protected final SessionBase session;
    protected final List<ProcessingMode> modes;
    protected final Configuration configuration;

    protected TransactionProcessor(Connection connection, ProcessingMode processingMode, SessionBase session,
                                   List<ProcessingMode> modes, Configuration configuration) {
        this.connection = connection;
        this.processingMode = processingMode;
        this.session = session;
        this.modes = modes;
        this.configuration = configuration;
    }

    /**
     * A processor is identified by its processing mode.
     */
    public ProcessingMode getIdentifier() {
        return processingMode;
    }
}
