package com.s.eq;

import com.s.config.SdkConfiguration;
import com.s.core.DispatchMode;
import com.s.core.ServiceBroker;
import com.s.cryptohandlers.CaKeyPresenceHandler;
import com.s.es.CommandHandler;
import com.s.cryptohandlers.DecryptHandler;
import com.s.cryptohandlers.IssuerRevocationHandler;
import com.s.es.LookupHandler;
import com.s.cryptohandlers.Md5Handler;
import com.s.cryptohandlers.RandomNumberHandler;
import com.s.es.SignHandler;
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
            final SdkConfiguration configServiceProvider,
            final DispatchMode messageDispatcher) {
        // The session built here is the CryptoSession that createMachine and createRequestFactory
        // cast to. The crypto dependency is the only dependency.
        super(
                networkBroker,
                serviceSource.cryptoId(),
                new CryptoSession(serviceSource, new CryptoCommands(), new CryptoStateHolder(), configServiceProvider),
                Collections.singletonList(serviceSource.cryptoDependencyId()),
                messageDispatcher);
    }

    @Override
    public final com.s.gy.Machine createMachine() {
        final CryptoSession config = (CryptoSession) session;
        final com.s.gy.Machine machine = new com.s.machine.StateMachine(config, new StateId(StateScope.defaultScope()));

        // The single state takes its id from CryptoStateHolder. Each handler is keyed by a command
        // id from the session's CryptoCommands.
        final com.s.machine.MachineState dataChannel =
                new com.s.machine.MachineState(config.deviceInfo.getStateId());

        dataChannel.addHandler(config.commands.generateRandomNumberMachine, new RandomNumberHandler(dispatcher));
        dataChannel.addHandler(config.commands.calculateSha1Machine, new LookupHandler(dispatcher));
        dataChannel.addHandler(config.commands.calculateSha256Machine, new SignHandler(dispatcher));
        dataChannel.addHandler(config.commands.calculateMd5Machine, new Md5Handler(dispatcher));
        dataChannel.addHandler(config.commands.checkCaPublicKeyPresentMachine, new CaKeyPresenceHandler(dispatcher));
        dataChannel.addHandler(config.commands.checkIssuerCertificateRevokedMachine,
                new IssuerRevocationHandler(dispatcher));
        dataChannel.addHandler(config.commands.getCaPublicKeyMachine, new CommandHandler(dispatcher));
        dataChannel.addHandler(
                config.commands.decryptDataMachine, new DecryptHandler(dispatcher));

        machine.addState(dataChannel);
        // The fallback receives any command without a handler on this state.
        machine.setFallbackHandler(new com.s.fallback.FallbackHandler(dispatcher));
        return machine;
    }

    @Override
    public final com.s.factory.RequestFactory createRequestFactory() {
        // The factory shares the session's commands, so its requests reach the handlers registered
        // above.
        return new CryptoRequestFactory(((CryptoSession) session).commands, stateId());
    }
}
