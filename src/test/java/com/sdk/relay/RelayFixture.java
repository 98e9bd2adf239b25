/*
 * Wires a relay resistance session for tests. It provides three tag stores served through a
 * HostConnection and a StandInCard whose transceiver logs every command and reply. Builders are
 * registered for the service and command profiles, and a Machine proxy records method names. The
 * constructor seeds the stores and terminal timing limits, then builds the handler and a
 * RelayResistanceResponse bound to the same session, machine and stores.
 */
package com.sdk.relay;

import com.gardatia.tags.ComponentFactory;
import com.gardatia.tags.TlvSet;
import com.s.gt.PaymentFlow;
import com.s.gt.TlvTagStore;
import com.s.gy.Machine;
import com.s.identity.Identifier;
import com.sdk.builder.BuilderRegistry;
import com.sdk.card.StandInCard;
import com.sdk.command.CommandMessageBuilder;
import com.sdk.emv.EmvSession;
import com.sdk.host.HostConnection;
import com.sdk.host.StandInHost;
import com.sdk.message.Message;
import com.sdk.profile.Profile;
import com.sdk.provider.MessageEncoder;
import com.sdk.session.SessionConfiguration;
import com.sdk.store.DataStores;
import com.sdk.store.TagStore;
import com.sdk.util.Numbers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** A relay resistance session: the stand-in host and card, the connection's stores and a recording machine. */
final class RelayFixture {
    final TlvTagStore settings = new TlvTagStore(new TlvSet());
    final TlvTagStore config = new TlvTagStore(new TlvSet());
    final TlvTagStore state = new TlvTagStore(new TlvSet());
    final List<byte[]> commands = new ArrayList<>();
    final List<byte[]> replies = new ArrayList<>();
    final List<String> machineCalls = new ArrayList<>();
    final Identifier next = new Identifier("next");
    final Profile service = new Profile() { };
    final Profile command = new Profile() { };
    final StandInHost host = new StandInHost(new HashMap<>());
    /**
     * dataStores returns a new view on each call, but the view always reads the same three stores.
     * The handler, the response and the test therefore share one state.
     */
    final HostConnection connection = new HostConnection() {
        @Override
        public Message exchange(Message request) {
            return host.exchange(request);
        }

        @Override
        public Object dataStores() {
            return new DataStores() {
                public TagStore dataSettings() { return settings; }
                public TagStore configStore() { return config; }
                public TagStore stateStore() { return state; }
            };
        }
    };
    /**
     * Each call on the proxy is recorded by name and returns null. Calling a Machine method with a
     * primitive return type would therefore throw.
     */
    final Machine machine = (Machine) Proxy.newProxyInstance(Machine.class.getClassLoader(),
            new Class<?>[]{Machine.class}, (proxy, method, args) -> {
                machineCalls.add(method.getName());
                return null;
            });
    final EmvSession session;
    final RelayResistanceHandler handler;
    final RelayResistanceResponse response;

    /** The card answers with these minimum and maximum times and transmission time; delayMs slows it. */
    RelayFixture(int minTime, int maxTime, int transmissionTime, long delayMs) {
        // withRelayResistance configures the card with the bytes 01020304 and the three times
        // passed in.
        StandInCard card = new StandInCard(new byte[2], new byte[0], new HashMap<>())
                .withRelayResistance(new byte[]{1, 2, 3, 4}, minTime, maxTime, transmissionTime);
        // BuilderRegistry.entries is static, so these registrations outlive the fixture unless a
        // test clears them.
        BuilderRegistry.entries.put(service, host);
        // The command profile's builder ignores its arguments and yields a message whose result is
        // "profile command", which OutcomeHandlerTest expects.
        BuilderRegistry.entries.put(command, (CommandMessageBuilder) (parameters, terminal, contactless) -> () -> "profile command");
        session = new EmvSession(new SessionConfiguration() {
            public Profile serviceProfile() { return service; }
            public Profile commandProfile() { return command; }
        }, () -> apdu -> {
            commands.add(apdu);
            try {
                Thread.sleep(delayMs);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            byte[] reply = card.transceive(apdu);
            replies.add(reply);
            return reply;
        }, List.of(next).iterator());
        // Tag 149 is created without explicit content, and tvrByte5 later reads its byte at index
        // 4.
        settings.put(ComponentFactory.create(149));
        config.put(ComponentFactory.create(14647579, new byte[]{0x10}));
        // Tag 130 holds 0001 here, and OutcomeHandlerTest overwrites it with 0000 to take the
        // other branch.
        state.put(ComponentFactory.create(130, new byte[]{0x00, 0x01}));
        // DF8132 min time difference 20, DF8133 max time difference 10, DF8134 and DF8135 expected
        // transmission times 20 each, DF8136 accuracy threshold 5, DF8137 mismatch threshold 80.
        int[][] terminal = {{14647602, 20}, {14647603, 10}, {14647604, 20}, {14647605, 20}, {14647606, 5}, {14647607, 80}};
        // The limits go into the config store, the same store dataStores exposes as configStore.
        for (int[] entry : terminal) {
            config.put(ComponentFactory.create(entry[0], Numbers.toBytes(entry[1], 2)));
        }
        handler = new RelayResistanceHandler(connection, new MessageEncoder(session, service, connection));
        response = new RelayResistanceResponse(connection, handler, null);
        // The response's session, store, machine and payment flow are set by field after
        // construction. They must be in place before any test calls process.
        response.session = session;
        response.emvStore = session;
        response.machine = machine;
        response.paymentFlow = new PaymentFlow(config, settings, state);
    }

    /** Byte 5 of the TVR. */
    int tvrByte5() {
        // Index 4 is the fifth byte, so the tag's content must be at least five bytes long.
        return settings.get(149).getValue().toByteArray()[4];
    }

    int value(TagStore store, int tag) {
        // Reads a tag's content as a number, for the timing results written into the stores.
        return Numbers.toInt(store.get(tag).getValue().toByteArray());
    }
}
