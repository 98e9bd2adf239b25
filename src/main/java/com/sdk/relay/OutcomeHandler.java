/*
 * Decides whether the transaction runs the relay resistance step. handle reads the verification
 * results, interchange profile and kernel configuration from the connection's three tag stores.
 * When both the kernel configuration and the interchange profile report support, it resets the
 * session's retry counter, delegates to the relay resistance handler and moves the machine to the
 * session's next step. Otherwise it marks relay resistance as not performed, sends a command built
 * for the session's command profile through the responder and lets the machine proceed.
 */
package com.sdk.relay;

import com.sdk.builder.BuilderRegistry;
import com.sdk.command.CommandMessageBuilder;
import com.sdk.emv.EmvSession;
import com.sdk.handler.StepHandler;
import com.sdk.host.HostConnection;
import com.s.ha.TransactionHost;
import com.s.gy.Machine;
import com.sdk.message.Message;
import com.sdk.profile.Profile;
import com.sdk.store.DataStores;
import com.sdk.store.TagStore;
import com.sdk.tags.InterchangeProfile;
import com.sdk.tags.KernelConfiguration;
import com.sdk.tags.VerificationResults;

public final class OutcomeHandler extends StepHandler {
    private TagStore dataSettings;
    private TagStore configStore;
    private TagStore stateStore;
    private RelayResistanceHandler nextHandler;

    public OutcomeHandler(final HostConnection connection, final RelayResistanceHandler relayResistanceHandler) {
        super(connection);
        // The three stores are fetched from the connection once, at construction, and reused for
        // every message.
        dataSettings = ((DataStores) connection.dataStores()).dataSettings();
        configStore = ((DataStores) connection.dataStores()).configStore();
        stateStore = ((DataStores) connection.dataStores()).stateStore();
        nextHandler = relayResistanceHandler;
    }

    @Override
    public final void handle(final Message message, final TransactionHost session,
                                final Machine machine) {

        EmvSession emvSession = (EmvSession) session;
        final VerificationResults verificationResults = (VerificationResults)
                dataSettings.get(149);
        final InterchangeProfile interchangeProfile = (InterchangeProfile) stateStore
                .get(130);
        final KernelConfiguration kernelConfiguration = (KernelConfiguration) configStore
                .get(14647579);

        kernelConfiguration.supportsRelayResistance();
        interchangeProfile.supportsRelayResistance();

        // Both flags must be set to run the relay resistance step
        if (kernelConfiguration.supportsRelayResistance() && interchangeProfile.supportsRelayResistance()) {
            // Zeroing rrpCounter before delegating makes the retry limit of 2 in
            // RelayResistanceResponse count from this exchange.
            emvSession.rrpCounter = 0;
            nextHandler.handle(message, session, machine);
            // The return after moving on keeps the fallback command below from also being sent.
            machine.moveTo(emvSession.steps.next());
            return;
        }

        // Without both flags, the step is recorded as not performed before the command is built.
        verificationResults.markRelayResistanceNotPerformed();
        final Profile key = emvSession.configuration.commandProfile();

        // A missing builder throws SecurityException straight out of handle. The command is built
        // with no terminal TLV set and true for the contactless flag.
        if (!BuilderRegistry.entries.containsKey(key)) throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder."); final Message request = ((CommandMessageBuilder) BuilderRegistry.entries.get(key)).
                        build(emvSession.configuration.parameters(),
                                null, true);

        responder.respond(request);
        // The machine proceeds only after the command has been handed to the responder.
        machine.proceed();
    }
}
