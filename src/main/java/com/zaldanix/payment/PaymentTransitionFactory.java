package com.zaldanix.payment;

import com.zaldanix.message.Message;
import com.zaldanix.message.MessageBuilder;
import com.zaldanix.messaging.TransitionMessageFactory;
import com.zaldanix.payload.TlvPayload;
import com.zaldanix.state.PaymentStates;
import com.zaldanix.state.State;
import com.zaldanix.transition.StateTransitionFactory;
import com.zaldanix.util.TlvData;

/**
 * Builds the payment step's messages: the state given (one of the step's PaymentStates) is both
 * the event and the state, and the source is the step's current state.
 */
public final class PaymentTransitionFactory extends StateTransitionFactory implements TransitionMessageFactory {
    private final PaymentStates paymentStates;

    public PaymentTransitionFactory(PaymentStates paymentStates, State currentState) {
        super(currentState);
        this.paymentStates = paymentStates;
    }

    @Override
    public Message createMessage(State state, TlvData input) {
        MessageBuilder build = new MessageBuilder();
        build.event = state;
        build.state = state;
        build.sourceState = currentState;
        build.payload = new TlvPayload(input);
        return build.build();
    }
}
