/*
 * Tests TerminalManager routing between endpoints. register adds an endpoint, allow opens one
 * sender-to-receiver direction, alias maps an extra id onto a registered one, and post and request
 * deliver messages. Box is a test endpoint that queues each delivered message and then runs a
 * replaceable hook, so a test can both inspect deliveries and react to them. ASYNC endpoints
 * receive nothing until startAll, while SYNC endpoints receive during the post call itself.
 */
package com.s.ha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.s.ident.Identifier;
import com.s.ident.Identifiers;
import com.s.message.Message;
import com.s.message.MessageBuilder;
import com.s.message.NoOpConnectionCallback;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import org.junit.Test;

public class TerminalManagerTest {
    /**
     * Each Box takes fresh ids from Identifiers.next for itself and for its state.
     */
    static final class Box implements Endpoint {
        final Identifier id = new Identifier(Identifiers.next(), "box");
        final Identifier state = new Identifier(Identifiers.next(), "INIT");
        /**
         * A blocking queue lets the async test wait, with a timeout, for deliveries made on
         * another thread.
         */
        final LinkedBlockingQueue<Message> received = new LinkedBlockingQueue<>();
        final ExecutionMode mode;
        /**
         * The default hook does nothing, and a test swaps it in order to answer messages.
         */
        Consumer<Message> onMessage = message -> { };

        Box(ExecutionMode mode) {
            this.mode = mode;
        }

        @Override public void deliver(Message message) {
            received.add(message);
            onMessage.accept(message);
        }
        @Override public Identifier id() { return id; }
        @Override public Identifier state() { return state; }
        @Override public ExecutionMode mode() { return mode; }
    }

    static Message message(Identifier from, Identifier to, String content) {
        MessageBuilder builder = new MessageBuilder();
        builder.sender = from;
        builder.receiver = to;
        builder.content = new Identifier(Identifiers.next(), content);
        builder.callback = new NoOpConnectionCallback();
        return builder.build();
    }

    @Test
    public void postsToAnAsyncEndpointOnlyWhenAllowedAndAfterStart() throws Exception {
        // The constructor argument is null in each test of this class.
        TerminalManager router = new TerminalManager(null);
        Box sender = new Box(ExecutionMode.ASYNC);
        Box receiver = new Box(ExecutionMode.ASYNC);
        router.register(sender);
        router.register(receiver);

        // Without allow, the post throws SecurityException.
        assertThrows(SecurityException.class, () -> router.post(message(sender.id, receiver.id, "PING")));
        router.allow(sender.id, receiver.id);
        router.post(message(sender.id, receiver.id, "PING"));
        // The message is accepted but not delivered before startAll.
        assertTrue(receiver.received.isEmpty());

        router.startAll();
        // register queued the endpoint's own state first, then comes the posted message.
        assertSame(receiver.state, receiver.received.poll(5, TimeUnit.SECONDS).content());
        assertEquals("PING", receiver.received.poll(5, TimeUnit.SECONDS).content().name);
    }

    @Test
    public void aSyncEndpointTakesOnlyAllowedSendersAndARefusedRequestAwaitsNoReply() throws Exception {
        TerminalManager router = new TerminalManager(null);
        Box client = new Box(ExecutionMode.SYNC);
        Box service = new Box(ExecutionMode.SYNC);
        router.register(client);
        router.register(service);

        // No allow covers client to service, so both post and request are refused before anything
        // is delivered.
        assertThrows(SecurityException.class, () -> router.post(message(client.id, service.id, "PING")));
        assertThrows(SecurityException.class, () -> router.request(message(client.id, service.id, "PING")));
        assertTrue(service.received.isEmpty());

        // allow is directional: service to client is opened here, while client to service stays
        // closed.
        router.allow(service.id, client.id);
        router.post(message(service.id, client.id, "NEWS"));
        // poll without a timeout works because delivery to a SYNC endpoint finishes within post.
        assertEquals("NEWS", client.received.poll().content().name);
    }

    @Test
    public void requestBlocksUntilTheAliasedReceiverReplies() throws Exception {
        TerminalManager router = new TerminalManager(null);
        Box client = new Box(ExecutionMode.SYNC);
        Box service = new Box(ExecutionMode.SYNC);
        Identifier alias = new Identifier(Identifiers.next(), "service-alias");
        router.register(client);
        router.register(service);
        // The request below is addressed to the alias and reaches the service's real id.
        router.alias(alias, service.id);
        router.allow(client.id, service.id);
        // The reply is posted from a new thread because the hook runs while request is blocking
        // the calling thread for an answer.
        service.onMessage = message -> new Thread(
                () -> router.post(message(service.id, client.id, "PONG"))).start();

        // request returns the service's PONG as its result.
        Message reply = router.request(message(client.id, alias, "PING"));

        assertEquals("PING", service.received.take().content().name);
        assertEquals("PONG", reply.content().name);
        // The reply is handed back to request and is not queued at the client.
        assertTrue(client.received.isEmpty());
    }
}
