/*
 * Sets up the payment data step. The constructor creates a session with fresh PaymentStates and
 * PaymentBootstrap, stores the config listener and card responder, and registers three states from
 * the service source. createStateMachine puts one StateConfig, keyed by the bootstrap state id,
 * into a machine that starts on a new State, and maps the request, response, result and final
 * states to their actions. createTransitionFactory gives PaymentTransitionFactory the session's
 * PaymentStates together with the current state.
 */
package com.zaldanix.paymentdata;

import com.zaldanix.action.CompletionAction;
import com.zaldanix.host.Connection;
import com.zaldanix.host.StepListener;
import com.zaldanix.machine.DefaultMachine;
import com.s.gy.Machine;
import com.zaldanix.machine.StateConfig;
import com.s.eo.PaymentBootstrap;
import com.zaldanix.payment.PaymentTransitionFactory;
import com.zaldanix.paymentactions.RequestAction;
import com.zaldanix.paymentactions.ResponseAction;
import com.zaldanix.paymentactions.ResultAction;
import com.s.ez.CardResponder;
import com.s.ez.ConfigListener;
import com.zaldanix.service.ServiceSource;
import com.zaldanix.state.PaymentStates;
import com.zaldanix.state.State;
import com.zaldanix.state.StateIds;
import com.zaldanix.step.Step;
import com.zaldanix.transition.StateTransitionFactory;

import java.util.Arrays;

public final class PaymentDataStep extends Step {
    public PaymentDataStep(Connection connection, ServiceSource serviceSource, ConfigListener settings,
            CardResponder responder, StepListener listener) {
        super(connection, serviceSource.paymentDataStep(),
                new PaymentDataSession(serviceSource, new PaymentStates(), new PaymentBootstrap(), settings, responder),
                Arrays.asList(serviceSource.paymentDataState(), serviceSource.paymentDataReadyState(),
                        serviceSource.paymentDataDoneState()), listener);
    }

    @Override
    public final Machine createStateMachine() {
        PaymentDataSession paymentSession = (PaymentDataSession) session;
        final Machine stateMachine = new DefaultMachine(session, new State(StateIds.newId()));

        // All four actions hang off this single config, keyed by the bootstrap state id. The
        // request, response and result actions share the step's connection, while CompletionAction
        // takes none.
        final StateConfig connectTransitionListeners = new StateConfig(paymentSession.paymentBootstrap.bootstrapStateId());
        connectTransitionListeners.addAction(paymentSession.paymentStates.requestState, new RequestAction(connection));
        connectTransitionListeners.addAction(paymentSession.paymentStates.responseState, new ResponseAction(connection));
        connectTransitionListeners.addAction(paymentSession.paymentStates.resultState, new ResultAction(connection));
        connectTransitionListeners.addAction(paymentSession.paymentStates.finalState, new CompletionAction());
        stateMachine.addState(connectTransitionListeners);
        return stateMachine;
    }

    @Override
    public final StateTransitionFactory createTransitionFactory() {
        return new PaymentTransitionFactory( ((PaymentDataSession) session).paymentStates, currentState());
    }
}
