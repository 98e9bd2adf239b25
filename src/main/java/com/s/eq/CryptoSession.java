package com.s.eq;

import com.s.config.SdkConfiguration;
import com.sdk.kernel.SessionBase;
import com.s.source.ServiceSource;

/**
 * Provides context for the crypto state machines.
 */
public final class CryptoSession extends SessionBase {

    /**
     * These fields are package-private so that CryptoService and CryptoRequestFactory in this
     * package can read them.
     */
    CryptoCommands commands;

    /**
     * This holder supplies the state id of the single crypto state.
     */
    CryptoStateHolder stateHolder;

    public SdkConfiguration config;

    /**
     * The crypto providers the handlers call, from the configuration.
     */
    public com.s.crypto.CryptoServices services;

    /**
     * Constructor.
     *
     * @param serviceSource service source instance
     * @param commands          configured supported commands
     * @param stateHolder        state holder of the crypto handlers
     * @param config            configuration service
     */
    public CryptoSession(
            final ServiceSource serviceSource,
            final CryptoCommands commands,
            final CryptoStateHolder stateHolder,
            final SdkConfiguration config) {
        super(serviceSource);
        this.commands = commands;
        this.stateHolder = stateHolder;
        this.config = config;
        this.services = config.cryptoServices;
    }
}
