/*
 * Runs the contactless steps in order against a card that answers from fixed TLV data:
 * SelectPpseStep sends the directory selection, the reply is parsed and given to
 * CardResponseHandler, then ProcessMessageStep and FinishStep run on the same transaction and
 * machine. The reader connection ties the pieces together: it logs listener events, keeps every
 * message it is given and forwards byte-array contents to the card, keeping the card's replies.
 * MessageBuilders.entries is static and is cleared after each test. The other tests check that a
 * reply with no card record goes to the host handler and that a response without a 0x9C entry
 * stops before anything is sent.
 */
package com.s.fs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.gardatia.tags.TlvRecord;
import com.gardatia.tags.TlvSet;
import com.s.fm.CardTransactionHandlerTest;
import com.s.message.Message;
import com.s.message.PayloadMessage;
import com.s.payload.KernelPayload;
import com.s.payload.ParsedResponse;
import com.s.payment.PaymentCallback;
import com.s.platform.PlatformId;
import com.s.tlv.TlvDatabase;
import com.zalratec.builders.MessageBuilders;
import com.zalratec.keys.BuilderKey;
import com.zalratec.message.ProcessingMessage;
import com.zalratec.payment.TransactionListener;
import com.zalratec.response.ResponseContent;
import com.zalratec.session.ReaderConnection;
import com.zalratec.standard.StandardMessageBuilder;
import com.zalratec.transaction.ContactlessTransaction;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.card.ContactlessCard;

/**
 * The contactless entry point against a stand-in card: SELECT PPSE, the card's directory handed on
 * by CardResponseHandler, then ProcessMessageStep and FinishStep.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectPpseStepTest {
    /**
     * The identifier the card's directory lists in its 0x4F entry and that the card also answers a
     * selection for.
     */
    private static final byte[] AID = {(byte) 0xA0, 0, 0, 0, 0x04, 0x10, 0x10};
    private final List<String> notices = new ArrayList<>();
    private final List<ProcessingMessage> sent = new ArrayList<>();
    /**
     * Holds one reply per byte-array message only, so its indexes line up with sent only while
     * every message carries bytes.
     */
    private final List<byte[]> replies = new ArrayList<>();
    /**
     * The directory reply nests 0x6F around an 0x84 name "2PAY.SYS.DDF01" and 0xA5, which holds
     * 0xBF0C, then 0x61 with the 0x4F identifier and an 0x87 of value 1. withApplication adds the
     * answer for selecting AID.
     */
    private final ContactlessCard card = new ContactlessCard(tlv(0x6F, concat(tlv(0x84, "2PAY.SYS.DDF01".getBytes()),
            tlv(0xA5, tlv(0xBF0C, tlv(0x61, concat(tlv(0x4F, AID), tlv(0x87, new byte[]{1})))))))).withApplication(AID,
            tlv(0x6F, tlv(0x84, AID)));
    private final ReaderConnection reader = new ReaderConnection() {
        public Object listener() {
            return new TransactionListener() {
                public void onStepStarted() {
                    notices.add("step");
                }

                public void onProcessingStarted() {
                    notices.add("processing");
                }
            };
        }

        public void send(ProcessingMessage message) {
            sent.add(message);
            // Only raw command bytes go to the card; a message with other content, such as the
            // "process ..." string, is just recorded.
            if (message.content() instanceof byte[]) {
                replies.add(card.transceive((byte[]) message.content()));
            }
        }
    };
    private final ContactlessTransaction transaction = new ContactlessTransaction(new ContactlessTransaction.Kernel() {
        public BuilderKey processBuilderKey() {
            return new BuilderKey("process");
        }

        public BuilderKey responseBuilderKey() {
            return new BuilderKey("response");
        }

        public Object context() {
            return "kernel-context";
        }
    }, () -> "selected");

    /**
     * Builds a simple TLV: one tag byte, or two high byte first when the tag is above 0xFF, then
     * one length byte, then the value. For example, tlv(0x87, {1}) gives 87 01 01 and tlv(0xBF0C,
     * v) starts BF 0C. Since write keeps only the low eight bits, this fits tags up to two bytes
     * and values up to 255 bytes.
     */
    private static byte[] tlv(int tag, byte[] value) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (tag > 0xFF) {
            out.write(tag >> 8);
        }
        out.write(tag);
        out.write(value.length);
        out.writeBytes(value);
        return out.toByteArray();
    }

    /**
     * Copies a into a longer array and appends b after it, so the result is a followed by b.
     */
    private static byte[] concat(byte[] a, byte[] b) {
        byte[] both = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, both, a.length, b.length);
        return both;
    }

    @After
    public void clear() {
        // Removes the "process" builder so later tests see an empty static registry.
        MessageBuilders.entries.clear();
    }

    @Test
    public void selectsThePaymentEnvironmentAndHandsTheApplicationOn() {
        // TestMachine comes from another test class; the same instance runs all three steps so
        // state they leave on it carries over.
        CardTransactionHandlerTest.TestMachine machine = new CardTransactionHandlerTest.TestMachine();
        new SelectPpseStep(reader).execute(null, transaction, machine);
        // The command starts 00 A4 04 00 with a length byte of 0x0E, which is 14, the byte count
        // of "2PAY.SYS.DDF01".
        assertArrayEquals(new byte[]{0x00, (byte) 0xA4, 0x04, 0x00, 0x0E}, Arrays.copyOf((byte[]) sent.get(0).content(), 5));
        byte[] reply = replies.get(0);
        assertEquals("9000", String.format("%02X%02X", reply[reply.length - 2], reply[reply.length - 1]));

        // The two status bytes are cut off before parsing, and the first parsed 0x4F record is the
        // directory's application entry.
        List<TlvRecord> records = new TlvDatabase().parse(Arrays.copyOf(reply, reply.length - 2));
        TlvRecord application = records.stream().filter(r -> r.getTag() == 0x4F).findFirst().get();
        List<PayloadMessage> toHost = new ArrayList<>();
        List<Object> advanced = new ArrayList<>();
        // Supplies the platform pair, details whose state is "selected", and "session-7" as the
        // session id the handler copies into its host message.
        PaymentCallback payment = new PaymentCallback(new PaymentCallback.Platform() {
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
                return "selected";
            }
        }, () -> "session-7");
        // With a card record set, the handler takes the host path, and the three-argument handler
        // fails the test if it is called instead.
        payment.cardRecord = application;
        PayloadMessage parsed = new PayloadMessage();
        parsed.payload = new ParsedResponse(records, new TlvSet());
        new CardResponseHandler(m -> toHost.add((PayloadMessage) m), (m, s, sm) -> fail()).handle(parsed, payment, advanced::add);
        // The host message carries the card record's value as its kernel id and the callback's
        // session id.
        assertArrayEquals(AID, ((KernelPayload) toHost.get(0).payload).kernel.id);
        assertEquals("session-7", toHost.get(0).sessionId);
        assertSame(records, payment.records);
        // The handler passes on the details' state "selected" to the advance callback once.
        assertEquals(List.of("selected"), advanced);

        // Registered under the key the kernel returns from processBuilderKey, so
        // ProcessMessageStep's message reads "process" plus the kernel context.
        MessageBuilders.entries.put(new BuilderKey("process"),
                (StandardMessageBuilder) context -> new ProcessingMessage("process " + context));
        TlvSet response = new TlvSet();
        // The step reads the one-byte 0x9C entry into transactionType; without it, the last test
        // shows the step throws.
        response.put(0x9C, new byte[]{0x00});
        new ProcessMessageStep(reader).execute(new ProcessingMessage(new ResponseContent(response)), transaction,
                machine);
        assertEquals("process kernel-context", sent.get(1).content());
        // The processing notice comes before the step notice.
        assertEquals(List.of("processing", "step"), notices);
        // transactionType is the very record held in the response, not a copy of it.
        assertSame(response.get(0x9C), transaction.transactionType);

        new FinishStep().execute(null, transaction, machine);
        assertTrue(transaction.finished);
    }

    @Test
    public void replyWithoutCardRecordGoesToTheHostHandler() {
        List<Message> handled = new ArrayList<>();
        // Platform and session supplier are null and no card record is set, so the reply must go
        // to the host handler, while the host-message consumer fails if it is reached.
        PaymentCallback payment = new PaymentCallback(null, new PaymentCallback.Details() {
            public Object summary() {
                return null;
            }

            public Object state() {
                return "read";
            }
        }, null);
        PayloadMessage parsed = new PayloadMessage();
        parsed.payload = new ParsedResponse(new ArrayList<>(), new TlvSet());
        new CardResponseHandler(m -> fail(), (m, s, sm) -> handled.add(m)).handle(parsed, payment, s -> { });
        // The host handler is called exactly once.
        assertEquals(1, handled.size());
    }

    @Test
    public void missingTransactionTypeIsBlockedByHiddenDefault() {
        try {
            // With an empty TLV set there is no 0x9C entry, so the step throws
            // UnsupportedOperationException, and the catch checks that nothing reached the reader
            // first.
            new ProcessMessageStep(reader).execute(new ProcessingMessage(new ResponseContent(new TlvSet())),
                    transaction, new CardTransactionHandlerTest.TestMachine());
            fail();
        } catch (UnsupportedOperationException blocked) {
            assertTrue(sent.isEmpty());
        }
    }
}
