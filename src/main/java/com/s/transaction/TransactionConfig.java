package com.s.transaction;

import com.s.keys.CaPublicKeyStore;
import com.talrolio.mpos.sdk.cardreader.config.TerminalConfiguration;

/** The configuration a transaction runs under. */
public class TransactionConfig {
    private final TerminalConfiguration terminalConfiguration;
    private final CaPublicKeyStore caPublicKeys;

    public TransactionConfig(TerminalConfiguration terminalConfiguration) {
        this(terminalConfiguration, new CaPublicKeyStore());
    }

    /** caPublicKeys: the terminal's certification authority public keys. */
    public TransactionConfig(TerminalConfiguration terminalConfiguration, CaPublicKeyStore caPublicKeys) {
        this.terminalConfiguration = terminalConfiguration;
        this.caPublicKeys = caPublicKeys;
    }

    public TerminalConfiguration getTerminalConfiguration() {
        return terminalConfiguration;
    }

    public CaPublicKeyStore getCaPublicKeys() {
        return caPublicKeys;
    }
}
