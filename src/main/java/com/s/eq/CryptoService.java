/*
 * Runs the crypto commands on a one-state machine. The constructor builds a CryptoSession holding
 * new command ids, a state holder and the SDK configuration, and declares a single dependency id.
 * createMachine maps each command id to its handler in the holder's state and sets a fallback
 * handler. createRequestFactory builds requests from the same session's commands, so each request
 * it builds matches a registered handler.
 */
package com.s.eq;

import com.s.config.SdkConfiguration;
import com.s.core.ServiceBroker;
import com.s.es.CommandHandler;
import com.s.es.CryptoHandler;
import com.s.es.DataHandler;
import com.s.es.LookupHandler;
import com.s.es.ProofHandler;
import com.s.es.SignHandler;
import com.s.es.TlvHandler;
import com.s.es.VerifyHandler;
import com.s.ha.ExecutionMode;
import com.s.source.ServiceSource;
import com.s.state.StateId;
import com.s.state.StateScope;

import java.util.Collections;

/**
 * Service that runs the crypto commands.
 */

public final class CryptoService extends com.s.service.MachineService {

    public CryptoService(
            final ServiceBroker networkBroker,
            final ServiceSource serviceSource,
            final SdkConfiguration configuration,
            final ExecutionMode messageDispatcher) {
        // The dependency list has exactly one id, the crypto dependency from the service source.
        super(
                networkBroker,
                serviceSource.cryptoId(),
                new CryptoSession(serviceSource, new CryptoCommands(), new CryptoStateHolder(), configuration),
                Collections.singletonList(serviceSource.cryptoDependencyId()),
                messageDispatcher);
    }

    @Override
    public final com.s.gy.Machine createMachine() {
        // The session given to super is always a CryptoSession, so this cast holds for this class.
        final CryptoSession cryptoSession = (CryptoSession) session;
        final com.s.gy.Machine machine = new com.s.fsm.DefaultMachine(cryptoSession, new StateId(StateScope.defaultScope()));

        // The state's id comes from CryptoStateHolder, not from the service's own id.
        final com.s.fsm.State cryptoState =
                new com.s.fsm.State(cryptoSession.stateHolder.getStateId());

        cryptoState.on(cryptoSession.commands.generateRandomNumberMachine, new ProofHandler(dispatcher));
        cryptoState.on(cryptoSession.commands.calculateSha1Machine, new LookupHandler(dispatcher));
        cryptoState.on(cryptoSession.commands.calculateSha256Machine, new SignHandler(dispatcher));
        cryptoState.on(cryptoSession.commands.calculateMd5Machine, new CryptoHandler(dispatcher));
        cryptoState.on(cryptoSession.commands.checkCaPublicKeyPresentMachine, new VerifyHandler(dispatcher));
        cryptoState.on(cryptoSession.commands.checkIssuerCertificateRevokedMachine,
                new TlvHandler(dispatcher));
        cryptoState.on(cryptoSession.commands.getCaPublicKeyMachine, new CommandHandler(dispatcher));
        cryptoState.on(
                cryptoSession.commands.decryptDataMachine, new DataHandler(dispatcher));

        machine.addState(cryptoState);
        // The fallback handler is set on the machine itself, apart from the command handlers
        // registered on the state.
        machine.setFallbackHandler(new com.s.fallback.FallbackHandler(dispatcher));
        return machine;
    }

    @Override
    public final com.s.factory.RequestFactory createRequestFactory() {
        // Uses the session's CryptoCommands so request commands are the same objects the handlers
        // were registered under.
        return new CryptoRequestFactory(((CryptoSession) session).commands, stateId());
    }
}
