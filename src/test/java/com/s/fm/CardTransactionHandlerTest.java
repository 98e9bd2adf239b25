package com.s.fm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gardatia.tags.ComponentFactory;
import com.gardatia.tags.StatusHandler;
import com.gardatia.tags.TlvSet;
import com.s.apdu.ApduCommand;
import com.s.builder.ResponseFactory;
import com.s.context.TransactionContext;
import com.s.core.ContactlessCore;
import com.s.emv3.CryptogramType;
import com.s.emv3.KernelError;
import com.s.emv3.TransactionResult;
import com.s.emv3.UiStatus;
import com.s.gt.TagStore;
import com.s.gt.TransactionSession;
import com.s.gy.Machine;
import com.s.gy.State;
import com.s.handler.Handler;
import com.s.hf.CardGateway;
import com.s.host.HostConnection;
import com.s.identity.Identifier;
import com.s.kernel.KernelId;
import com.s.message.Message;
import com.s.message.PayloadMessage;
import com.s.outcome.Outcome;
import com.s.payload.Payload;
import com.s.status.ReaderState;
import com.s.tags.ResponseData;
import com.s.tags.TagOrder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.card.ContactlessCard;

/**
 * The GENERATE AC phase against a stand-in card: CardTransactionHandler sends the command, the
 * card's reply goes to TransactionProcessor, then TransactionHandler2 and TransactionController
 * give the outcome.
 */
@RunWith(RobolectricTestRunner.class)
public class CardTransactionHandlerTest {
    private static final byte[] AID = {(byte) 0xA0, 0, 0, 0, 0x04, 0x10, 0x10};
    /**
     * Holds the tag stores the handler and processor read; setUp clears it before seeding values.
     */
    private final TransactionSession session = new TransactionSession();
    private final List<PayloadMessage> toCard = new ArrayList<>();
    private final List<PayloadMessage> toSdk = new ArrayList<>();
    private final List<Outcome> authorizations = new ArrayList<>();
    private final TestMachine machine = new TestMachine();
    private ContactlessCard card;
    /**
     * Holds the card's answer to the last APDU; it is set only once CardTransactionHandler has
     * sent its command, and run reads it afterwards.
     */
    private PayloadMessage reply;
    private final HostConnection host = new HostConnection() {
        public TransactionSession getStores() {
            return session;
        }

        public void send(Message sent) {
            PayloadMessage message = (PayloadMessage) sent;
            // Only ApduCommand messages reach the card; outcomes and other messages are collected
            // in toSdk.
            if (message.type instanceof ApduCommand) {
                toCard.add(message);
                reply = new PayloadMessage();
                reply.payload = card.transceive((byte[]) message.payload);
            } else {
                toSdk.add(message);
            }
        }
    };
    private final Payload terminalSession = new Payload() {
    };
    /**
     * Tags supply fixed data and an empty record. Terminal supplies the session and the two kernel
     * ids under which setUp registers the factories. The last lambda names the state the handler
     * moves the machine to.
     */
    private final TransactionContext context = new TransactionContext(new TransactionContext.Tags() {
        public Object getData() {
            return "gac-1";
        }

        public Payload getRecord() {
            return new Payload() {
            };
        }
    }, new TransactionContext.Terminal() {
        public Payload getSession() {
            return terminalSession;
        }

        public KernelId getGatewayKernelId() {
            return new KernelId("gateway");
        }

        public KernelId getResponseKernelId() {
            return new KernelId("response");
        }
    }, () -> new Identifier("awaiting-ac"));

    @Before
    public void setUp() {
        session.clear();
        // Builds the outcome message with the session id, the outcome as payload and the last flag
        // as body, which the tests read as TRUE or FALSE.
        ContactlessCore.builders.put(new KernelId("response"), (ResponseFactory) (s, outcome, last) -> {
            PayloadMessage message = new PayloadMessage();
            message.sessionId = s;
            message.payload = outcome;
            message.body = last;
            return message;
        });
        // Every gateway method except the payload form of authorizeWithOptions fails the test.
        // Each outcome from that method is counted in authorizations.
        ContactlessCore.builders.put(new KernelId("gateway"), new CardGateway() {
            public Outcome authorize(Payload payload) {
                throw new AssertionError();
            }

            public com.s.request.Request authorize(com.s.ids.Identifier replyTarget) {
                throw new AssertionError();
            }

            public com.s.request.Request authorizeWithOptions(com.s.ids.Identifier replyTarget,
                    com.s.ids.Identifier serviceReady, StatusHandler status) {
                throw new AssertionError();
            }

            public Outcome authorizeWithOptions(Payload payload, Payload options, StatusHandler status) {
                Outcome outcome = new Outcome(status);
                authorizations.add(outcome);
                return outcome;
            }
        });
        // The application must be selected on the card before the handler's GENERATE AC reaches
        // it, which this SELECT does.
        card = new ContactlessCard(new byte[0]).withApplication(AID, new byte[]{0x6F, 0x00});
        card.transceive(new byte[]{0x00, (byte) 0xA4, 0x04, 0x00, 0x07, AID[0], AID[1], AID[2], AID[3], AID[4],
                AID[5], AID[6], 0x00});
        TagStore kernel = session.readerStore();
        kernel.put(ComponentFactory.create(149, new byte[5]));
        kernel.put(ComponentFactory.create(-16777197, new byte[]{(byte) 0x80}));
        kernel.put(ComponentFactory.create(14647559, new byte[]{0x00, 0x00, 0x00, 0x00, 0x10, 0x00}));
        kernel.put(ComponentFactory.create(40755, new byte[]{(byte) 0xE0, 0x08, (byte) 0xC8}));
        // The no-CDA test overwrites this value with zeros.
        session.emvStore().put(ComponentFactory.create(40797, new byte[]{0x00, 0x01, 0x00}));
        session.emvStore().put(ComponentFactory.create(130, new byte[]{0x19, (byte) 0x80}));
        // These three bytes reappear as bytes 2 to 4 of the UI data in the approved case.
        session.primaryStore().put(ComponentFactory.create(14647597, new byte[]{0x00, 0x00, 0x13}));
        session.primaryStore().put(ComponentFactory.create(156, new byte[]{0x00}));
    }

    @After
    public void tearDown() {
        // The builder map is static, so it is emptied after each test to keep registrations from
        // leaking into the next.
        ContactlessCore.builders.clear();
    }

    private TlvSet run(int acType, int cardDecision) {
        // Stores acType as the requested type before the handler reads the reader store.
        session.readerStore().put(ComponentFactory.create(-16777204, new byte[]{(byte) acType}));
        // cardDecision sets what the card answers with, together with two fixed byte arrays.
        card.withDecision(cardDecision, new byte[]{0x00, 0x2A}, new byte[]{1, 2, 3, 4, 5, 6, 7, 8});
        new CardTransactionHandler(host).process(null, context, machine);
        TransactionController controller = new TransactionController(host);
        // A fresh controller and processor take the reply captured during the handler's send; the
        // outcome they build is the last message in toSdk.
        new TransactionProcessor(host, controller::process, new TransactionHandler2(host, controller))
                .process(reply, context, machine);
        return (TlvSet) toSdk.get(toSdk.size() - 1).payload;
    }

    /** The Error Indication (DF8115) the outcome's discretionary data carries. */
    private static byte[] errorIndication(TlvSet outcome) {
        return ((TagOrder) outcome.get(16744710)).records.get(14647573).getValue().toByteArray();
    }

    @Test
    public void cardGivesTheAskedCertificateAndTheOutcomeIsApproved() {
        TlvSet outcome = run(0x40, 0x40);
        byte[] apdu = (byte[]) toCard.get(0).payload;
        assertEquals((byte) 0xAE, apdu[1]);
        // Worked value: the requested 0x40 combined with 0x10 gives a P1 of 0x50.
        assertEquals("TC asked, with CDA", 0x50, apdu[2]);
        assertEquals("awaiting-ac", machine.movedTo.name);
        assertEquals(1, authorizations.size());
        assertEquals(TransactionResult.APPROVED.getValue(), outcome.get(14647593).getValue().toByteArray()[0]);
        byte[] ui = outcome.get(14647574).getValue().toByteArray();
        assertEquals(UiStatus.APPROVED.getCode(), ui[0]);
        assertEquals(ReaderState.NOT_READY.getCode(), ui[1]);
        // These equal the three bytes seeded under 14647597 in setUp.
        assertArrayEquals(new byte[]{0x00, 0x00, 0x13}, new byte[]{ui[2], ui[3], ui[4]});
        assertEquals(Boolean.TRUE, toSdk.get(toSdk.size() - 1).body);
        // This path ends the machine and leaves no records in the context.
        assertTrue(machine.done && context.records.isEmpty());
    }

    @Test
    public void cdaIsNotAskedWithAnAacWhenTheCardCannotSignIt() {
        // Zeroing this value drops the 0x10 from P1, so the command carries a plain 0x00.
        session.emvStore().put(ComponentFactory.create(40797, new byte[3]));
        TlvSet outcome = run(0x00, 0x00);
        assertEquals(0x00, ((byte[]) toCard.get(0).payload)[2]);
        assertEquals("AAC without try-another flags ends the application", TransactionResult.END_APPLICATION.getValue(),
                outcome.get(14647593).getValue().toByteArray()[0]);
        assertEquals(UiStatus.CLEAR_DISPLAY.getCode(), outcome.get(14647574).getValue().toByteArray()[0]);
    }

    @Test
    public void cardMayGiveLessThanAskedButNotMore() {
        // Asked for 0x40, the card answers 0x80, and the outcome is an online request with one
        // authorisation.
        TlvSet outcome = run(0x40, 0x80);
        assertEquals(TransactionResult.ONLINE_REQUEST.getValue(), outcome.get(14647593).getValue().toByteArray()[0]);
        assertEquals(UiStatus.AUTHORISING_WAIT.getCode(), outcome.get(14647574).getValue().toByteArray()[0]);
        assertEquals(1, authorizations.size());
        ((ResponseData) session.readerStore().getTag(14647572)).setType(CryptogramType.AAC);
        // The stored request was just relabelled AAC, and the same reply is replayed through fresh
        // objects. An ARQC answer to an AAC request fails with a card data error.
        TransactionController controller = new TransactionController(host);
        new TransactionProcessor(host, controller::process, new TransactionHandler2(host, controller))
                .process(reply, context, machine);
        assertEquals("ARQC given, AAC asked", KernelError.CARD_DATA_ERROR.getCode(),
                errorIndication((TlvSet) toSdk.get(toSdk.size() - 1).payload)[1]);
    }

    @Test
    public void statusWordOfTheCardEndsWithStatusBytesError() {
        // A card with no application selected answers GENERATE AC with 6985, which the error
        // indication carries in bytes 3 and 4.
        card = new ContactlessCard(new byte[0]);
        TlvSet outcome = run(0x40, 0x40);
        byte[] error = errorIndication(outcome);
        assertEquals(KernelError.STATUS_BYTES.getCode(), error[1]);
        assertArrayEquals(new byte[]{0x69, (byte) 0x85}, new byte[]{error[3], error[4]});
    }

    @Test
    public void cardholderActionOnTheDeviceEndsWithARestart() {
        session.emvStore().put(ComponentFactory.create(57163, new byte[]{0x00, 0x01, 0x00}));
        session.readerStore().put(ComponentFactory.create(14647601, new byte[]{0, 1, 0, 0, 1, 0, 0x20, 0}));
        TlvSet outcome = run(0x40, 0x40);
        // Two gateway calls are made on this path, against one in the approved case.
        assertEquals(2, authorizations.size());
        byte[] parameters = outcome.get(14647593).getValue().toByteArray();
        assertArrayEquals(new byte[]{TransactionResult.END_APPLICATION.getValue(), 0x10},
                new byte[]{parameters[0], parameters[1]});
        assertEquals("UI request on restart", 0x40, parameters[4]);
        byte[] ui = outcome.get(14647574).getValue().toByteArray();
        assertArrayEquals(new byte[]{UiStatus.SEE_PHONE.getCode(), ReaderState.READY_TO_READ.getCode(), 0, 0, 3},
                Arrays.copyOf(ui, 5));
        // Unlike the approved case, the body carries FALSE.
        assertEquals(Boolean.FALSE, toSdk.get(toSdk.size() - 1).body);
    }

    @Test
    public void replyThatIsNotTlvEndsWithParsingError() {
        // The handler is skipped and reply is set directly. Fewer bytes follow the 77 template
        // than the five its length byte claims, so parsing fails.
        reply = new PayloadMessage();
        reply.payload = new byte[]{0x77, 0x05, (byte) 0x9F, (byte) 0x90, 0x00};
        TransactionController controller = new TransactionController(host);
        new TransactionProcessor(host, controller::process, new TransactionHandler2(host, controller))
                .process(reply, context, machine);
        // Index 0, because nothing reached the SDK before this processing.
        TlvSet outcome = (TlvSet) toSdk.get(0).payload;
        assertEquals(KernelError.PARSING_ERROR.getCode(), errorIndication(outcome)[1]);
        assertTrue(machine.done);
    }

    /** Records where the kernel's steps move the machine. */
    public static final class TestMachine implements Machine {
        /**
         * moveTo and done are the only methods that record anything; the others return this or
         * null or do nothing.
         */
        Identifier movedTo;
        boolean done;

        public void moveTo(Identifier state) {
            movedTo = state;
        }

        public void done() {
            done = true;
        }

        public Machine setListener(Handler callback) {
            return this;
        }

        public Machine addTransition(Identifier source, Identifier target) {
            return this;
        }

        public Machine addState(State state) {
            return this;
        }

        public State getCurrentState() {
            return null;
        }

        public void handleMessage(Message message) {
        }

        public Machine start() {
            return this;
        }

        public Machine addBidirectionalTransition(Identifier last, Identifier newState) {
            return this;
        }

        public void reportError(Message message, Exception e) {
        }

        public Machine setStartState(State state) {
            return this;
        }

        public void proceed(Object outcome) {
        }

        public void fail(com.s.request.Request request, Exception e) {
        }

        public Machine setFallbackHandler(com.s.step.StepHandler handler) {
            return this;
        }
    }
}
