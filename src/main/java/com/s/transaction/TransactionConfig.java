package com.s.transaction;

import com.talrolio.mpos.sdk.cardreader.config.TerminalConfiguration;

/** The configuration a transaction runs under. */
public class TransactionConfig {
    private final TerminalConfiguration terminalConfiguration;

    public TransactionConfig(TerminalConfiguration terminalConfiguration) {
        this.terminalConfiguration = terminalConfiguration;
    }

    public TerminalConfiguration getTerminalConfiguration() {
        return terminalConfiguration;
    }
}
