package com.s.fs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.gardatia.tags.TlvSet;
import com.s.gt.PaymentFlow;
import com.s.gt.TransactionSession;
import com.zalratec.builders.MessageBuilders;
import com.zalratec.custom.CustomMessageBuilder;
import com.zalratec.keys.BuilderKey;
import com.zalratec.message.ProcessingMessage;
import com.zalratec.session.ReaderConnection;
import com.zalratec.transaction.ContactlessTransaction;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.card.ContactlessCard;

/** The card's reply to a SELECT, taken on by ContactlessFlow. */
@RunWith(RobolectricTestRunner.class)
public class ContactlessFlowTest {
    private static final byte[] AID = {(byte) 0xA0, 0, 0, 0, 0x04, 0x10, 0x10};
    private final ContactlessCard card = new ContactlessCard(new byte[]{0x6F, 0x03, (byte) 0x84, 0x01, 0x01})
            .withApplication(AID, new byte[]{0x6F, 0x09, (byte) 0x84, 0x07, (byte) 0xA0, 0, 0, 0, 0x04, 0x10, 0x10});
    private final List<ProcessingMessage> sent = new ArrayList<>();
    private final List<PaymentFlow.Response> reported = new ArrayList<>();
    private final TransactionSession session = new TransactionSession();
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
    private final ReaderConnection reader = new ReaderConnection() {
        public Object listener() {
            return null;
        }

        public void send(ProcessingMessage message) {
            sent.add(message);
        }
    };
    private final List<ProcessingMessage> followed = new ArrayList<>();
    /**
     * The third argument is the next step; it only records the message, so followed shows whether
     * the flow passed the reply on.
     */
    private final ContactlessFlow flow = new ContactlessFlow(reader, transaction, (m, h, mc) -> followed.add(m),
            () -> session.paymentFlow);

    @After
    public void clear() {
        MessageBuilders.entries.clear();
    }

    private ProcessingMessage select(byte[] aid) {
        // Builds CLA 00, INS A4, P1 04, P2 00, then Lc and the AID, with no Le.
        byte[] apdu = new byte[5 + aid.length];
        apdu[1] = (byte) 0xA4;
        apdu[2] = 0x04;
        apdu[4] = (byte) aid.length;
        System.arraycopy(aid, 0, apdu, 5, aid.length);
        return new ProcessingMessage(card.transceive(apdu));
    }

    @Test
    public void selectedApplicationRecordsGoToTheNextStep() {
        ProcessingMessage reply = select(AID);
        flow.execute(reply, transaction, null);
        // The same reply object is passed on, and the first record holds the AID from the 84
        // element.
        assertSame(reply, followed.get(0));
        assertArrayEquals(AID, transaction.records.get(0).value().bytes());
        assertTrue(sent.isEmpty());
    }

    @Test
    public void statusWordAndParseErrorEndTheFlow() {
        // Registered under the key the kernel's responseBuilderKey returns, so failure outcomes
        // become a ProcessingMessage holding the tags.
        MessageBuilders.entries.put(new BuilderKey("response"),
                (CustomMessageBuilder) (context, tags, last) -> new ProcessingMessage(tags));
        // Collects what the payment flow reports.
        session.paymentFlow.reporter = reported::add;

        flow.execute(select(new byte[]{(byte) 0xA0, 0, 0, 0, (byte) 0x99}), transaction, null);
        
        // L2 error 03 (status bytes) with the card's 6A82.
        assertTrue(((TlvSet) sent.get(0).content()).get(0xFF8106).value().toHex().startsWith("DF8115060003006A82"));

        // Worked case: with the last two bytes taken as status, 6F 05 84 remains, and its template
        // claims five bytes but holds one. The reporter receives those three bytes.
        flow.execute(new ProcessingMessage(new byte[]{0x6F, 0x05, (byte) 0x84, (byte) 0x90, 0x00}), transaction, null);
        assertTrue(((TlvSet) sent.get(1).content()).get(0xFF8106).value().toHex().startsWith("DF811506000400"));
        assertArrayEquals(new byte[]{0x6F, 0x05, (byte) 0x84}, reported.get(0).data.getData());
        // Neither failure reaches the next step.
        assertEquals(0, followed.size());
    }
}
