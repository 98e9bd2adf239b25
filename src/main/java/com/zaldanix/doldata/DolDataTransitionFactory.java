/*
 * Builds DOL data step messages whose event is always the GetDolData state, whose target is the
 * given state and whose source is the factory's current state, with the input TLV as payload.
 */
package com.zaldanix.doldata;

import com.zaldanix.message.Message;
import com.zaldanix.message.MessageBuilder;
import com.zaldanix.messaging.TransitionMessageFactory;
import com.zaldanix.payload.TlvPayload;
import com.zaldanix.state.State;
import com.zaldanix.transition.StateTransitionFactory;
import com.zaldanix.util.TlvData;

public final class DolDataTransitionFactory extends StateTransitionFactory implements TransitionMessageFactory {
    private DolDataStates dolDataStates;

    public DolDataTransitionFactory(DolDataStates dolDataStates, State currentState) {
        super(currentState);
        this.dolDataStates = dolDataStates;
    }

    @Override
    public final Message createMessage(State state, TlvData input) {
        MessageBuilder build = new MessageBuilder();
        // Same key that DolDataStep registers DolDataAction under.
        build.event = dolDataStates.getDolData;
        build.state = state;
        build.sourceState = currentState;
        build.payload = new TlvPayload(input);
        return build.build();
    }
}
