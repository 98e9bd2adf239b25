/*
 * Checks how a pairing connect request is turned into a session, and how SessionSocketBuilder
 * fills in each kind of session. BuildProcessor looks up the request's connect category in the
 * static BusinessLogicMapper, starts the session the mapped logic builds and sends the connect
 * response. An unmapped category throws SecurityException. SessionSocketBuilder asks its builder
 * source for one message builder per session kind.
 */
package com.s.ga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.gardatia.tags.TlvSet;
import com.s.category.Category;
import com.s.data.BalanceTlvData;
import com.s.hc.ConnectionCallback;
import com.s.logic.BusinessLogicMapper;
import com.s.message.MessageBuilder;
import com.s.pairing.SdkPairingTcpServer;
import com.s.process.ProcessLogic;
import com.s.session.EmptyData;
import com.s.session.Session;
import com.s.session.SessionBuilder;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class PairingTest {
    private final Category connect = new Category("connect"), payment = new Category("payment");
    private final List<Object> sent = new ArrayList<>();
    private final List<Session> started = new ArrayList<>();

    /**
     * The request answers null for the account category, the given connect category, and payment
     * as its category. Started sessions and sent responses are captured through the two method
     * references.
     */
    private SdkPairingTcpServer server(Category connectCategory) {
        SdkPairingTcpServer.Request request = new SdkPairingTcpServer.Request() {
            public Category accountCategory() { return null; }
            public Category connectCategory() { return connectCategory; }
            public Category category() { return payment; }
        };
        return new SdkPairingTcpServer(new SdkPairingTcpServer.Hub(request, new SdkPairingTcpServer.Responses() {
            public Object accountResponse() { return null; }
            public Object connectResponse() { return "connected"; }
        }), started::add, sent::add);
    }

    @Test
    public void connectStartsTheMappedSessionAndAnswers() {
        // Builds a session carrying the category it is given and EmptyData.
        ProcessLogic logic = category -> {
            SessionBuilder builder = new SessionBuilder();
            builder.category = category;
            builder.data = new EmptyData();
            return builder.build();
        };
        // The logic is found through the connect category; the static entry stays in the map after
        // this test.
        BusinessLogicMapper.entries.put(connect, logic);
        new BuildProcessor(server(connect)).process();
        // The started session carries payment, the request's category, while the lookup used
        // connect.
        assertSame(payment, started.get(0).category);
        assertEquals(List.of("connected"), sent);
        // An unmapped connect category throws SecurityException before any session starts, so the
        // count stays at one.
        assertThrows(SecurityException.class, () -> new BuildProcessor(server(new Category("other"))).process());
        assertEquals(1, started.size());
    }

    @Test
    public void sessionsTakeTheirKindsBuilderAndTheLogicsConnection() {
        List<String> asked = new ArrayList<>();
        // Each builder request is logged by method name and answered with a new MessageBuilder, so
        // the test can check which builder each session kind asked for.
        MessageBuilderSocketBuilder builders = (MessageBuilderSocketBuilder) java.lang.reflect.Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {MessageBuilderSocketBuilder.class}, (proxy, method, args) -> {
                    asked.add(method.getName());
                    return new MessageBuilder();
                });
        SessionSocketBuilder logic = new SessionSocketBuilder(builders, connect);
        logic.connectHandler = new ConnectionCallback() {
        };
        TlvSet poi = new TlvSet();
        // A billing session carries the category, the logic's connect handler and BalanceTlvData
        // holding the balance flag and the poi set.
        Session billing = logic.createBillingSession(payment, poi, true);
        assertSame(payment, billing.category);
        assertSame(logic.connectHandler, billing.connectionCallback);
        assertTrue(((BalanceTlvData) billing.data).balance);
        assertSame(poi, ((BalanceTlvData) billing.data).poiInfo);
        ConnectionCallback callback = new ConnectionCallback() {
        };
        // A callback session's data is the callback object itself.
        assertSame(callback, logic.createCallbackSession(payment, callback).data);
        assertTrue(logic.createDefaultSession(payment).data instanceof EmptyData);
        // Each create call asks for its own builder once, in call order.
        assertEquals(List.of("billingMessageBuilder", "callbackMessageBuilder", "defaultMessageBuilder"), asked);
    }
}
