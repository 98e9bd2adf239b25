/*
 * Checks the payment-data step over two messages built with its own transition factory. A message
 * at the session's request state makes the step call the supplied function and send one reply. A
 * message at the final state leads to the listener's onStop, with no further send. The source
 * hands out a new State on every call. The request and final states are read from the step's
 * session through a cast to PaymentDataSession.
 */
package com.zaldanix.paymentdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.s.ds.HexKt;
import com.s.outcome.ErrorCode;
import com.s.ez.ConfigListener;
import com.zaldanix.host.Connection;
import com.zaldanix.message.Message;
import com.zaldanix.messaging.TransitionMessageFactory;
import com.zaldanix.payload.TlvPayload;
import com.zaldanix.service.ServiceSource;
import com.zaldanix.state.PaymentStates;
import com.zaldanix.state.State;
import com.zaldanix.util.TlvData;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class PaymentDataStepTest {
    /**
     * Messages the connection sends, in order.
     */
    final List<Message> sent = new ArrayList<>();
    /**
     * Set to true by the listener's onStop.
     */
    boolean stopped;

    @Test
    public void answersRequestsAndStopsAtTheFinalState() {
        Connection connection = new Connection() {
            public void send(Message message) { sent.add(message); }
            public Object getTagData() { return null; }
        };
        ServiceSource source = new ServiceSource() {
            public State dolDataStep() { return null; }
            public State dolDataState() { return null; }
            public State paymentDataStep() { return new State(10); }
            public State paymentDataState() { return new State(11); }
            public State paymentDataReadyState() { return new State(12); }
            public State paymentDataDoneState() { return new State(13); }
        };
        ConfigListener listener = new ConfigListener() {
            public void onError(ErrorCode errorCode) { }
            public void onStop() { stopped = true; }
        };
        // Echoes the request inside a 9F26 reply of length 08: the request hex, then four zero
        // bytes to reach eight.
        PaymentDataStep step = new PaymentDataStep(connection, source, listener,
                request -> HexKt.hexToBytes("9F2608" + com.s.ds.Codec.bytesToHex(request) + "00000000"), null);
        PaymentStates states = ((PaymentDataSession) step.session).paymentStates;

        step.handle(((TransitionMessageFactory) step.createTransitionFactory()).createMessage(states.requestState, TlvData.parse(HexKt.hexToBytes("9F3704A1B2C3D4"))));
        // Only the single send and stopped are asserted after this message, which carries DF01
        // with an empty value.
        step.handle(((TransitionMessageFactory) step.createTransitionFactory()).createMessage(states.finalState, TlvData.parse(HexKt.hexToBytes("DF0100"))));

        assertEquals(1, sent.size());
        // The 9F37 value A1B2C3D4 goes to the function, and its eight-byte 9F26 value comes back
        // as the content.
        assertEquals("A1B2C3D400000000", ((TlvPayload) sent.get(0).getPayload()).tlvData.getContent());
        // The sent message carries the request state as its event.
        assertEquals(states.requestState, sent.get(0).getEvent());
        assertTrue(stopped);
    }
}
