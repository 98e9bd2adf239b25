/*
 * Holds a reader configuration together with the terminal's CA public key store, which
 * TransactionContext.findCaPublicKey searches by RID and index.
 */
package com.s.transaction;

import com.s.keys.CaPublicKeyStore;
import com.talrolio.mpos.sdk.cardreader.config.TerminalConfiguration;

/** The configuration a transaction runs under. */
public class TransactionConfig extends com.talrolio.mpos.sdk.cardreader.config.ReaderConfiguration {
    private final CaPublicKeyStore caPublicKeys;

    public TransactionConfig(TerminalConfiguration terminalConfiguration) {
        // With no store given, a new CaPublicKeyStore from its no-argument constructor is used.
        this(terminalConfiguration, new CaPublicKeyStore());
    }

    /** caPublicKeys: the terminal's certification authority public keys. */
    public TransactionConfig(TerminalConfiguration terminalConfiguration, CaPublicKeyStore caPublicKeys) {
        // The superclass gets an empty list and the terminal configuration.
        super(java.util.Collections.emptyList(), terminalConfiguration);
        this.caPublicKeys = caPublicKeys;
    }

    public CaPublicKeyStore getCaPublicKeys() {
        return caPublicKeys;
    }
}
