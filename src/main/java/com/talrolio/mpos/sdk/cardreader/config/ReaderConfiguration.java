package com.talrolio.mpos.sdk.cardreader.config;

public final class ReaderConfiguration {
    private final TerminalConfiguration terminalConfiguration;

    public ReaderConfiguration(TerminalConfiguration terminalConfiguration) {
        this.terminalConfiguration = terminalConfiguration;
    }

    public TerminalConfiguration getTerminalConfiguration() {
        return terminalConfiguration;
    }
}
