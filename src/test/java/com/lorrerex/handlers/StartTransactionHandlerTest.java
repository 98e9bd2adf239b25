/*
 * Tests StartTransactionHandler on a pending start: it looks up a ProcessMessageBuilder for the
 * start message type in the static BuilderRegistry, sends the built message through a
 * CardReaderConnector, and moves a DefaultMachine on. The connector exposes a FlowContext over a
 * PaymentFlow whose session store counts replace calls, and it records each message sent. Registry
 * entries are cleared after each test, so builders do not leak between tests.
 */
package com.lorrerex.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.gardatia.tags.TlvRecord;
import com.gardatia.tags.TlvSet;
import com.lorrerex.builders.BuilderRegistry;
import com.lorrerex.chain.MessageHandler;
import com.lorrerex.flow.FlowContext;
import com.lorrerex.host.CardReaderConnector;
import com.lorrerex.messages.Message;
import com.lorrerex.process.ProcessMessageBuilder;
import com.lorrerex.transaction.TransactionData;
import com.lorrerex.types.MessageType;
import com.s.fsm.DefaultMachine;
import com.s.gt.PaymentFlow;
import com.s.gt.TagStore;
import com.s.gt.TlvTagStore;
import com.s.identity.Identifier;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

public class StartTransactionHandlerTest {
    final List<Object> sent = new ArrayList<>();
    final List<TlvSet> outcomeSets = new ArrayList<>();
    int merges;
    /**
     * An empty anonymous MessageType, used both as the registry key and as the type of every test
     * message.
     */
    final MessageType start = new MessageType() { };
    final Identifier idle = new Identifier("idle"), started = new Identifier("started");

    final TlvTagStore session = new TlvTagStore(new TlvSet());
    /**
     * Delegates each call to session and counts replace calls in merges, so the test can check
     * that the start merged into the session exactly once.
     */
    final TagStore countingSession = new TagStore() {
        public void put(TlvRecord field) { session.put(field); }
        public TlvRecord getTag(Integer tagId) { return session.getTag(tagId); }
        public void addTag(TlvRecord tag) { session.addTag(tag); }
        public void replace(TlvSet tlvSet) { merges++; session.replace(tlvSet); }
        public void addTags(List<TlvRecord> records) { session.addTags(records); }
        public void clear() { session.clear(); }
        public TagStore copy() { return session.copy(); }
        public void release() { session.release(); }
    };

    /**
     * Each call builds a fresh PaymentFlow and connector, but all of them share the sent list and
     * countingSession.
     */
    StartTransactionHandler handler(MessageHandler next) {
        PaymentFlow flow = new PaymentFlow(new TlvTagStore(new TlvSet()), new TlvTagStore(new TlvSet()), countingSession);
        flow.init();
        return new StartTransactionHandler(new CardReaderConnector() {
            public Object getContext() { return new FlowContext(flow); }
            public void send(Message message) { sent.add(message); }
        }, next);
    }

    static Message message(MessageType type, Object payload) {
        return new Message() {
            public MessageType getType() { return type; }
            public Object getPayload() { return payload; }
        };
    }

    TransactionData pendingStart() {
        TransactionData data = new TransactionData();
        data.pendingStart = true;
        data.request = message(start, "amount");
        // The completion returns started, and the first test expects that as the machine state
        // afterwards.
        data.completion = () -> started;
        return data;
    }

    DefaultMachine machine() {
        // The machine starts in idle, and idle to started is the only transition added.
        DefaultMachine machine = new DefaultMachine(null, idle);
        machine.addState(new com.s.gy.State(idle));
        machine.addState(new com.s.gy.State(started));
        machine.addTransition(idle, started);
        return machine;
    }

    @After
    public void clearRegistry() {
        // BuilderRegistry.entries is static, so without this a builder put there by one test would
        // be found by another, such as the no-builder case.
        BuilderRegistry.entries.clear();
    }

    @Test
    public void sendsTheStartMessageOnceAndMovesOn() {
        Message built = message(start, null);
        // The builder records the outcome set it is given and returns a fixed message, so the test
        // can check both what was passed in and what was sent.
        BuilderRegistry.entries.put(start, (ProcessMessageBuilder) (payload, outcome, flag) -> {
            outcomeSets.add(outcome);
            return built;
        });
        TransactionData data = pendingStart();
        DefaultMachine machine = machine();

        // Using fail() as the next handler proves that a pending start is handled here and not
        // passed on.
        handler((m, t, mc) -> fail()).handle(message(start, null), data, machine);

        assertEquals(List.of(built), sent);
        assertEquals(1, merges);
        assertNotNull(outcomeSets.get(0).get(14647593));
        assertFalse(data.pendingStart);
        assertSame(started, machine.getCurrentState().state);
    }

    @Test
    public void refusesWithoutABuilderAndPassesOtherMessagesOn() {
        try {
            // Without a registered builder, handling the pending start throws a SecurityException
            // before anything is sent.
            handler((m, t, mc) -> fail()).handle(message(start, null), pendingStart(), machine());
            fail();
        } catch (SecurityException expected) {
            assertEquals("Security Incident : Failed to build ProcessMessageBuilder.", expected.getMessage());
        }
        List<Message> passed = new ArrayList<>();
        Message other = message(start, null);
        // A TransactionData without pendingStart makes the handler hand the message on unchanged
        // to next.
        handler((m, t, mc) -> passed.add(m)).handle(other, new TransactionData(), machine());
        assertEquals(List.of(other), passed);
        // Neither handler call in this test sent a message.
        assertEquals(List.of(), sent);
    }
}
