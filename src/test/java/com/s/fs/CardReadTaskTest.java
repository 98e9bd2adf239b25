package com.s.fs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.gardatia.tags.ComponentFactory;
import com.gardatia.tags.KeyRank;
import com.gardatia.tags.TlvSet;
import com.s.builder.MessageBuilderFactory;
import com.s.builders.BuilderRegistry;
import com.s.data.DataStore;
import com.s.entry.EntryPointBase;
import com.s.flow.FlowProvider;
import com.s.flow.Step;
import com.s.flow.TagResolver;
import com.s.gt.TransactionSession;
import com.s.host.HostContext;
import com.s.kernel.Kernel;
import com.s.message.Message;
import com.s.message.PayloadMessage;
import com.s.payment.PaymentCallback;
import com.s.platform.PlatformId;
import com.s.process.ProcessMessageBuilder;
import com.s.transaction.Transaction;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.card.ContactlessCard;

/** CardReadTask takes the card's reply to SELECT of an application. */
@RunWith(RobolectricTestRunner.class)
public class CardReadTaskTest {
    private static final byte[] AID = {(byte) 0xA0, 0, 0, 0, 0x04, 0x10, 0x10};
    private static final byte[] NO_NAME = {(byte) 0xA0, 0, 0, 0, 0x04, 0x20, 0x20};
    /**
     * The answer for AID holds 84 with the full AID; the answer for NO_NAME holds a single 50
     * element and no 84.
     */
    private final ContactlessCard card = new ContactlessCard(new byte[]{0x6F, 0x00})
            .withApplication(AID, new byte[]{0x6F, 0x09, (byte) 0x84, 0x07, (byte) 0xA0, 0, 0, 0, 0x04, 0x10, 0x10})
            .withApplication(NO_NAME, new byte[]{0x6F, 0x03, (byte) 0x50, 0x01, 0x41});
    private final List<Message> toHost = new ArrayList<>();
    private final List<Message> dispatched = new ArrayList<>();
    private final List<String> calls = new ArrayList<>();
    /**
     * Maps 4F to AID; the first test registers its builder under this rank and the third stores
     * its tag set under it.
     */
    private final KeyRank rank = new KeyRank(new HashMap<>(Map.of(0x4F, ComponentFactory.create(0x4F, AID))), 1);
    private final TransactionSession flows = new TransactionSession();
    private final DataStore store = new DataStore();
    private final PaymentCallback payment = new PaymentCallback(new PaymentCallback.Platform() {
        public PlatformId current() {
            return new PlatformId("reader");
        }

        public PlatformId target() {
            return new PlatformId("kernel");
        }
    }, new PaymentCallback.Details() {
        public Object summary() {
            return "summary";
        }

        public Object state() {
            return null;
        }
    }, null);
    /**
     * Each method call on the proxy appends the method's name to calls; the ternary returns null
     * either way.
     */
    private final Step.Transaction machine = (Step.Transaction) Proxy.newProxyInstance(Step.class.getClassLoader(),
            new Class[]{Step.Transaction.class}, (proxy, method, args) -> calls.add(method.getName()) ? null : null);
    private final Step.Session session = new Step.Session() {
        public Object dataStore() {
            return store;
        }

        public void submit(Message message) {
        }
    };
    /**
     * The provider wraps the session's payment flow with a null tag resolver; dispatched collects
     * what the processor hands back to the host context.
     */
    private final MessageProcessor processor = new MessageProcessor(new HostContext() {
        public Object getProvider() {
            return new FlowProvider(flows.paymentFlow) {
                public TagResolver newTagResolver() {
                    return null;
                }
            };
        }

        public void dispatch(Message message) {
            dispatched.add(message);
        }
    });
    /**
     * Outcomes the task sends directly land in toHost.
     */
    private final CardReadTask task = new CardReadTask(toHost::add, payment, null, processor);

    @After
    public void clear() {
        // Both registries are static, so entries from one test would otherwise reach the next.
        Kernel.FACTORIES.clear();
        BuilderRegistry.entries.clear();
    }

    private void select(byte[] aid) {
        // Builds CLA 00, INS A4, P1 04, P2 00, then Lc and the AID, with no Le; a seven-byte AID
        // gives a twelve-byte APDU.
        byte[] apdu = new byte[5 + aid.length];
        apdu[1] = (byte) 0xA4;
        apdu[2] = 0x04;
        apdu[4] = (byte) aid.length;
        System.arraycopy(aid, 0, apdu, 5, aid.length);
        PayloadMessage reply = new PayloadMessage();
        reply.payload = card.transceive(apdu);
        // The session's submit drops messages; only its data store is observed.
        task.handle(reply, session, null, machine);
    }

    @Test
    public void applicationNotOnTheCardGoesBackToSelection() {
        payment.entryPoint = new EntryPointBase() {
            public void prepare() {
            }
        };
        payment.terminal = new Transaction.Terminal() {
            public KeyRank getKeyRank() {
                return rank;
            }

            public Object getConfig() {
                return null;
            }
        };
        BuilderRegistry.entries.put(rank, (ProcessMessageBuilder) (config, data, last) -> {
            PayloadMessage message = new PayloadMessage();
            message.payload = data;
            return message;
        });
        // A five-byte AID the card does not hold; prepare does nothing and the rank's builder
        // copies the data into the payload.
        select(new byte[]{(byte) 0xA0, 0, 0, 0, 0x65});
        // No candidate is left, so selection ends with EMPTY CANDIDATE LIST.
        TlvSet outcome = (TlvSet) dispatched.get(0).getPayload();
        assertTrue(outcome.get(0xFF8106).value().toHex().startsWith("DF811506000A00"));
        // On this path the only call on the transaction is finish.
        assertEquals(List.of("finish"), calls);
    }

    @Test
    public void replyWithoutDfNameIsCardDataMissing() {
        // Registered under the platform's current id. The target it receives is the platform's
        // target, which the last assertion finds as the destination.
        Kernel.FACTORIES.put(new PlatformId("reader"), (MessageBuilderFactory) (target, outcome, last) -> {
            PayloadMessage message = new PayloadMessage();
            message.destination = target;
            message.payload = outcome;
            return message;
        });
        select(NO_NAME);
        TlvSet outcome = (TlvSet) toHost.get(0).getPayload();
        // END APPLICATION, L2 error 01 (card data missing).
        assertEquals("40", outcome.get(0xDF8129).value().toHex().substring(0, 2));
        assertEquals("0001", outcome.get(0xDF8115).value().toHex().substring(0, 4));
        assertEquals(new PlatformId("kernel"), ((PayloadMessage) toHost.get(0)).destination);
    }

    @Test
    public void approvalIsBlockedByTheHiddenKernelId() {
        // With records, a rank and an empty tag set for that rank in place, selecting AID reaches
        // the point where the exception is thrown.
        payment.records = new ArrayList<>();
        payment.rank = rank;
        payment.tagStore.setsByRank.put(rank, new TlvSet());
        assertThrows(UnsupportedOperationException.class, () -> select(AID));
        // The card's records were cached before the kernel id was decoded.
        assertEquals("A0000000041010", store.cardData().find(0x84).value().toHex());
        assertTrue(toHost.isEmpty());
        assertEquals(List.of("update"), calls);
    }
}
