/*
 * Builds the full set of transaction services behind the public transaction API, then turns API
 * calls into requests on the shared dispatcher. The constructor gives MachineService a null
 * session and a null dependency list. It creates each sub-service on the same broker and service
 * source, and hands each data object and its state object to both its data service and its state
 * service. It then calls the subclass hook registerPlatformServices and only then starts the
 * dispatcher. The API methods fetch another service's request factory by id through requestsFor,
 * build a request whose next state is this mediator's own state id, and dispatch it.
 */
package com.s.eo;

import com.s.api.TransactionApi;
import com.s.auxiliary.AuxiliaryService;
import com.s.cardresponse.CardResponseService;
import com.s.ez.CardResponder;
import com.s.config.ContactlessPaymentProvider;
import com.s.config.ListenerConfig;
import com.s.config.ProviderConfig;
import com.s.config.SdkConfiguration;
import com.s.ha.ExecutionMode;
import com.s.core.MachineContext;
import com.s.core.ServiceBroker;
import com.s.errors.ServiceException;
import com.s.source.ServiceSource;
import com.s.state.StateId;
import com.s.state.StateScope;
import com.s.terminal.TerminalService;
import com.gardatia.tags.TlvSet;

import java.util.List;

/**
 * Base mediator that registers the transaction services and exposes the transaction API.
 */

public abstract class ApiMediator extends com.s.service.MachineService implements TransactionApi {

    /*
     * Service source for all the transaction related services.
     */
    public ServiceSource serviceSource;

    /*
     * Configuration directives provider.
     */
    public ListenerConfig listenerConfig;

    /*
     * Card responder passed to the card response service.
     */
    public CardResponder cardResponder;

    /**
     * Constructor for transaction service implementation.
     *
     * @param networkBroker               network broker instance
     * @param serviceSource               service source instance
     * @param cardResponder      card responder instance
     * @param providerConfig      provider configuration directives
     * @param listenerConfig     listener configuration directives
     * @param configuration      sdk configuration
     * @param clssPaymentProvider contact less payment provider
     * @param messageDispatcher   message dispatcher instance
     */
    public ApiMediator(
            final ServiceBroker networkBroker,
            final ServiceSource serviceSource,
            final CardResponder cardResponder,
            final ProviderConfig providerConfig,
            final ListenerConfig listenerConfig,
            final SdkConfiguration configuration,
            final ContactlessPaymentProvider clssPaymentProvider,
            final ExecutionMode messageDispatcher) {
        // The mediator's own id comes from the service source, so every service built below shares
        // that source with it.
        super(networkBroker, serviceSource.mediatorId(), null, null, messageDispatcher);

        // These three fields are set before registerPlatformServices runs below. That hook runs
        // while this constructor is still executing, so a subclass override can only rely on state
        // assigned before the call, not on its own fields.
        this.serviceSource = serviceSource;
        this.listenerConfig = listenerConfig;
        this.cardResponder = cardResponder;

        // Each service is built for the work its constructor does. No reference is kept here.
        new com.s.startup.StartupService(networkBroker, serviceSource, ExecutionMode.ASYNC);

        // Provider configuration, sync and crypto use SYNC mode, while every other service here
        // uses ASYNC.
        new com.s.providerconfig.ProviderConfigService(networkBroker, serviceSource, providerConfig, ExecutionMode.SYNC);
        new com.s.sync.SyncService(networkBroker, serviceSource, ExecutionMode.SYNC);
        new com.s.payment.PaymentService(networkBroker, serviceSource, ExecutionMode.ASYNC);
        new TerminalService(networkBroker, serviceSource, ExecutionMode.ASYNC);
        new CardResponseService(networkBroker, serviceSource, cardResponder, ExecutionMode.ASYNC);
        new com.s.contactless.ContactlessService(networkBroker, serviceSource, clssPaymentProvider, ExecutionMode.ASYNC);
        new AuxiliaryService(networkBroker, serviceSource, ExecutionMode.ASYNC);

        // One CvmData instance and its state wrapper go to both the CVM data service and the CVM
        // state service, so both work on the same object. The EMV and EMV transaction groups below
        // follow the same pattern.
        final com.s.cvm.CvmData cvmData = new com.s.cvm.CvmData();
        final com.s.cvm.CvmDataState cvmDataState = new com.s.cvm.CvmDataState(cvmData, serviceSource.cvmDataId());
        new com.s.cvmdata.CvmDataService(networkBroker, serviceSource, cvmData, cvmDataState, ExecutionMode.ASYNC);
        new com.s.cvmstate.CvmStateService(networkBroker, serviceSource, cvmData, cvmDataState, ExecutionMode.ASYNC);

        final com.s.emv.EmvData emvData = new com.s.emv.EmvData();
        final com.s.emv.EmvDataState emvDataState = new com.s.emv.EmvDataState(emvData, serviceSource.emvDataId());
        new com.s.emvdata.EmvDataService(networkBroker, serviceSource, emvData, emvDataState, ExecutionMode.ASYNC);
        new com.s.emvstate.EmvStateService(networkBroker, serviceSource, emvData, emvDataState, ExecutionMode.ASYNC);

        final com.s.emvtransaction.EmvTransactionData emvTransactionData = new com.s.emvtransaction.EmvTransactionData();
        final com.s.emvtransaction.EmvTransactionDataState emvTransactionDataState =
                new com.s.emvtransaction.EmvTransactionDataState(emvTransactionData, serviceSource.emvTransactionDataId());
        new com.s.emvtxdata.EmvTransactionDataService(networkBroker, serviceSource, emvTransactionData, emvTransactionDataState, ExecutionMode.ASYNC);
        new com.s.emvtxstate.EmvTransactionStateService(networkBroker, serviceSource, emvTransactionData, emvTransactionDataState, ExecutionMode.ASYNC);

        // Platform services are added after the shared EMV and CVM services exist and before the
        // crypto and rates services are created.
        registerPlatformServices();

        // The SDK configuration reaches only the crypto service, which reads its crypto providers
        // from it.
        new com.s.eq.CryptoService(networkBroker, serviceSource, configuration, ExecutionMode.SYNC);

        final com.s.rates.RatesData ratesData = new com.s.rates.RatesData();
        final com.s.rates.RatesDataState ratesDataState = new com.s.rates.RatesDataState(ratesData, serviceSource.ratesDataId());
        new com.s.ratesservice.RatesService(networkBroker, serviceSource, ratesData, ratesDataState, ExecutionMode.ASYNC);

        // Starting the dispatcher comes last, after every service in this constructor and in the
        // subclass hook has been created.
        dispatcher.start();

    }

    /**
     * Called from this constructor, so an override runs before any field of its own class is
     * initialised.
     */
    protected abstract void registerPlatformServices();

    /**
     * Both requests go to the payment service's factory, found through its id, and both carry this
     * mediator's state id as the next state.
     */
    @Override
    public final void reportMinistatements(
            final TlvSet response30,
            final List<TlvSet> ministatements) {
        final com.s.payment.PaymentRequests paymentRequests = (com.s.payment.PaymentRequests) requestsFor(serviceSource.paymentId());
        final com.s.request.Request responseRequest = paymentRequests.newPaymentResponseRequest(stateId(), response30);
        final com.s.request.Request ministatementRequest = paymentRequests.newMinistatementRequest(stateId(), ministatements);

        // The payment response is dispatched before the ministatement list, in that fixed order.
        dispatcher.dispatch(responseRequest);
        dispatcher.dispatch(ministatementRequest);

    }

    @Override
    public final void startSession(final TlvSet terminalConfig) throws ServiceException {
        // Any exception is replaced by a ServiceException with a fixed busy message. This includes
        // a failed cast of the factory, a failed lookup or a failed dispatch, and the original
        // cause is not attached.
        try {
            final com.s.terminal.TerminalRequests terminalRequests = (com.s.terminal.TerminalRequests) requestsFor(serviceSource.terminalId());
            dispatcher.dispatch(terminalRequests.createSession(stateId(), terminalConfig));
        } catch (final Exception e) {
            throw new ServiceException("SDK is currently busy.");
        }
    }

    @Override
    public final void stopTransaction() throws ServiceException {
        try {
            final com.s.terminal.TerminalRequests terminalRequests = (com.s.terminal.TerminalRequests) requestsFor(serviceSource.terminalId());
            // Stopping works by asking the terminal service for a default session in place of the
            // current one.
            dispatcher.dispatch(terminalRequests.createDefaultSession(stateId()));
        } catch (final Exception e) {
            // As in startSession, the underlying exception is dropped and only this message
            // reaches the caller.
            throw new ServiceException("Unable to stop ongoing transaction");
        }
    }

    @Override
    public final com.s.gy.Machine createMachine() {
        // The machine has an empty context and a single default-scope state with no handlers.
        final com.s.gy.Machine machine = new com.s.fsm.DefaultMachine(
                new MachineContext() {
                },
                new StateId(StateScope.defaultScope(), "API_MEDIATOR_STATE_MACHINE"));
        machine.addState(new com.s.fsm.State(new StateId(StateScope.defaultScope())));
        return machine;
    }

    @Override
    public final com.s.factory.RequestFactory createRequestFactory() {
        // The factory is bound to this mediator's own state id, the same id used as next state in
        // the API requests.
        return new MachineStateProvider(this, stateId());
    }

}
