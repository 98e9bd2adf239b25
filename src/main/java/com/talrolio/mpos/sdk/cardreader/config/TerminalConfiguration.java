package com.talrolio.mpos.sdk.cardreader.config;

public final class TerminalConfiguration {
    private final TerminalCapabilitiesQualifiers capabilities;

    public TerminalConfiguration(TerminalCapabilitiesQualifiers capabilities) {
        this.capabilities = capabilities;
    }

    public TerminalCapabilitiesQualifiers getCapabilities() {
        return capabilities;
    }
}
