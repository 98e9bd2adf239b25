/*
 * Checks the step that answers a DOL data request. A request carrying tag 9F38 is built with the
 * step's own transition factory. The step passes the DOL value to a supplied function and sends
 * the function's answer back over the connection. The connection and the function write into
 * shared lists that the assertions read. A reply whose length byte exceeds its data must throw
 * before anything is sent.
 */
package com.zaldanix.doldata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.s.ds.HexKt;
import com.zaldanix.host.Connection;
import com.zaldanix.message.Message;
import com.zaldanix.messaging.TransitionMessageFactory;
import com.zaldanix.payload.TlvPayload;
import com.zaldanix.service.ServiceSource;
import com.zaldanix.state.State;
import com.zaldanix.util.TlvData;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class DolDataStepTest {
    final List<Message> sent = new ArrayList<>();
    final List<String> asked = new ArrayList<>();
    /**
     * Records each outgoing message and offers no tag data.
     */
    final Connection connection = new Connection() {
        @Override
        public void send(Message message) {
            sent.add(message);
        }

        @Override
        public Object getTagData() {
            return null;
        }
    };
    final State stepId = new State(1), dolState = new State(2);
    /**
     * Supplies states 1 and 2 as the DOL step and state; every payment-data state is null.
     */
    final ServiceSource source = new ServiceSource() {
        public State dolDataStep() { return stepId; }
        public State dolDataState() { return dolState; }
        public State paymentDataStep() { return null; }
        public State paymentDataState() { return null; }
        public State paymentDataReadyState() { return null; }
        public State paymentDataDoneState() { return null; }
    };

    /**
     * The data function logs each request as hex into asked and answers with the given hex reply.
     */
    DolDataStep step(String reply) {
        return new DolDataStep(connection, source, request -> {
            asked.add(com.s.ds.Codec.bytesToHex(request));
            return HexKt.hexToBytes(reply);
        }, null);
    }

    @Test
    public void answersGetDolDataOverTheConnection() {
        DolDataStep step = step("9F1A020826");
        State target = new State(3);
        // The request value 950580 sits under tag 9F38 with length 03, and target is where the
        // reply must be addressed.
        Message request = ((TransitionMessageFactory) step.createTransitionFactory()).createMessage(target, TlvData.parse(HexKt.hexToBytes("9F3803950580")));

        step.handle(request);

        // The function sees only the value bytes, not the tag and length.
        assertEquals(List.of("950580"), asked);
        assertEquals(1, sent.size());
        Message reply = sent.get(0);
        // Of the reply 9F1A 02 0826, only the value 0826 is sent as content.
        assertEquals("0826", ((TlvPayload) reply.getPayload()).tlvData.getContent());
        assertSame(target, reply.getState());
        // The reply comes from the source's DOL state and keeps the request's event.
        assertSame(dolState, reply.getSourceState());
        assertSame(request.getEvent(), reply.getEvent());
    }

    @Test
    public void sendsNothingWhenTheReplyIsShorterThanItsLength() {
        // Length byte 03 claims three value bytes, but only 08 follows.
        DolDataStep step = step("9F1A0308");
        try {
            step.handle(((TransitionMessageFactory) step.createTransitionFactory()).createMessage(new State(3), TlvData.parse(HexKt.hexToBytes("9F380100"))));
            fail();
        } catch (IllegalArgumentException expected) {
            // The failure is raised before any send reaches the connection.
            assertTrue(sent.isEmpty());
        }
    }
}
