package com.s.billing.service;

import com.s.ez.CardResponder;
import com.s.ez.ConfigListener;
import com.s.config.ContactlessPaymentProvider;
import com.s.config.ListenerConfig;
import com.s.config.ProviderConfig;
import com.s.config.SdkConfiguration;
import com.s.ha.ExecutionMode;
import com.s.core.ServiceBroker;
import com.s.eo.ApiMediator;
import com.s.source.ServiceSource;

/**
 * Android implementation of the API mediator.
 */

public final class AndroidBillingService extends ApiMediator {

    /**
     * Constructor for android transaction service implementation.
     *
     * @param networkBroker               Network Broker
     * @param serviceSource               Service Source
     * @param cardResponder      Response reporter implementation
     * @param listenerConfig     listener configuration directives
     * @param providerConfig     provider configuration directives
     * @param configuration      sdk configuration
     * @param clssPaymentProvider contact less payment provider
     * @param messageDispatcher   message dispatcher instance
     */
    public AndroidBillingService(
            final ServiceBroker networkBroker,
            final ServiceSource serviceSource,
            final CardResponder cardResponder,
            final ListenerConfig listenerConfig,
            final ProviderConfig providerConfig,
            final SdkConfiguration configuration,
            final ContactlessPaymentProvider clssPaymentProvider,
            final ExecutionMode messageDispatcher) {
        // The superclass takes the ProviderConfig before the ListenerConfig, the other way round
        // from this constructor.
        super(networkBroker, serviceSource, cardResponder, providerConfig, listenerConfig, configuration, clssPaymentProvider,
                messageDispatcher);
    }

    @Override
    public final void registerPlatformServices() {
        // This runs during the superclass constructor, before dispatcher.start(). It receives the
        // dispatcher instead of the broker. The cast throws ClassCastException if listenerConfig
        // is not a ConfigListener.
        new com.s.listener.ListenerService(
                dispatcher,
                serviceSource,
                (ConfigListener) listenerConfig,
                cardResponder,
                ExecutionMode.ASYNC);
    }
}
