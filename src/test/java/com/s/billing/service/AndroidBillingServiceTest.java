/*
 * Constructs AndroidBillingService against a ServiceBroker and checks which services the broker
 * holds once construction has thrown. The broker keeps request objects per StateId, and
 * requestsFor throws IllegalStateException for an id that was never registered. The test can
 * therefore tell how far the ordered wiring got. A second test shows that the listener argument
 * must also be a ConfigListener.
 */
package com.s.billing.service;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.s.config.ListenerConfig;
import com.s.config.SdkConfiguration;
import com.s.core.ServiceBroker;
import com.s.outcome.ErrorCode;
import com.s.ez.ConfigListener;
import com.s.ha.ExecutionMode;
import com.s.payment.PaymentRequests;
import com.s.source.ServiceSource;
import com.s.state.StateId;
import com.s.state.StateScope;
import com.s.terminal.TerminalRequests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The mediator wires the transaction services in order; the crypto service's state name is hidden
 * data, so construction stops there and startSession, stopTransaction and reportMinistatements are
 * never reached.
 */
@RunWith(RobolectricTestRunner.class)
public class AndroidBillingServiceTest {
    private final ServiceBroker broker = new ServiceBroker();
    private final ServiceSource source = new ServiceSource() {
        // Each service gets its own StateId in the default scope; the crypto service and its
        // dependency share one id.
        final StateId mediator = id("MEDIATOR"), cvm = id("CVM"), emv = id("EMV"), emvTx = id("EMV_TX"),
                rates = id("RATES"), payment = id("PAYMENT"), terminal = id("TERMINAL"), crypto = id("CRYPTO");
        public StateId cryptoId() { return crypto; }
        public StateId cryptoDependencyId() { return crypto; }
        public StateId mediatorId() { return mediator; }
        public StateId cvmDataId() { return cvm; }
        public StateId emvDataId() { return emv; }
        public StateId emvTransactionDataId() { return emvTx; }
        public StateId ratesDataId() { return rates; }
        public StateId paymentId() { return payment; }
        public StateId terminalId() { return terminal; }
    };

    private static StateId id(String name) {
        return new StateId(StateScope.defaultScope(), name);
    }

    /**
     * Combines both listener types because the constructor needs its listener argument to be a
     * ConfigListener too.
     */
    interface Listener extends ListenerConfig, ConfigListener {
    }

    private final Listener listener = new Listener() {
        public void onError(ErrorCode errorCode) {
        }

        public void onStop() {
        }
    };

    @Test
    public void wiresTheServicesUntilTheHiddenCryptoState() {
        UnsupportedOperationException blocked = assertThrows(UnsupportedOperationException.class,
                () -> new AndroidBillingService(broker, source, request -> request, listener, null,
                        new SdkConfiguration(null), null, ExecutionMode.ASYNC));
        assertTrue(blocked.getMessage().contains("hidden data"));
        // The mediator's requests report the mediator's own id as their machine id.
        assertSame(source.mediatorId(), broker.requestsFor(source.mediatorId()).getMachineId());
        assertTrue(broker.requestsFor(source.terminalId()) instanceof TerminalRequests);
        assertTrue(broker.requestsFor(source.paymentId()) instanceof PaymentRequests);
        // No assertion is needed: the call throws unless the EMV transaction data service was
        // registered before the stop.
        broker.requestsFor(source.emvTransactionDataId());
        // The rates service comes after the crypto service, so it was never registered.
        assertThrows(IllegalStateException.class, () -> broker.requestsFor(source.ratesDataId()));
    }

    @Test
    public void aListenerConfigThatIsNoConfigListenerIsRefused() {
        // A plain ListenerConfig fails the cast to ConfigListener, so construction fails with
        // ClassCastException.
        assertThrows(ClassCastException.class, () -> new AndroidBillingService(broker, source, request -> request,
                new ListenerConfig() { }, null, new SdkConfiguration(null), null, ExecutionMode.ASYNC));
    }
}
