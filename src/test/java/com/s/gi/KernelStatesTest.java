/*
 * Runs the contactless kernel states one after another in a StateMachine and checks the tags,
 * commands and outcomes they produce. setUp clears the session, selects the application on the
 * card and fills the primary, reader and card-data stores. The terminal host records every output
 * and forwards only GENERATE AC commands to the card, handing the card's answer back to the
 * command. machine() chains idle and six states, and each state's enter action runs the matching
 * kernel state, which can move the machine on by itself, so one moveTo can end several states
 * later.
 */
package com.s.gi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.gardatia.tags.ComponentFactory;
import com.s.builders.ProcessMessageBuilders;
import com.zalratec.bytes.ByteArray;
import com.s.callback.CommandResponse;
import com.s.command.Command;
import com.s.context.ProcessingContext;
import com.s.emv3.TransactionResult;
import com.s.gt.TagStore;
import com.s.gt.TransactionSession;
import com.s.gy.State;
import com.s.gy.StateMachine;
import com.s.identity.Identifier;
import com.s.kernel.KernelId;
import com.s.keys.CaPublicKeyStore;
import com.s.messaging.DefaultProcessMessageBuilder;
import com.s.response.ResponseContext;
import com.s.session.TerminalHost;
import com.s.ui.MessageId;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.card.ContactlessCard;

/** The contactless kernel states entered in turn by a state machine, against a stand-in card. */
@RunWith(RobolectricTestRunner.class)
public class KernelStatesTest {
    /**
     * Idle plus the six kernel states, listed in the order machine() chains them.
     */
    private final Identifier idle = new Identifier("idle"), pre = new Identifier("preprocessing"),
            message = new Identifier("process message"), processing = new Identifier("processing"),
            generateAc = new Identifier("generate ac"), decision = new Identifier("online decision"),
            guard = new Identifier("interface guard");
    private final TransactionSession session = new TransactionSession();
    private final KernelId kernel = new KernelId("kernel");
    private final List<Object> sent = new ArrayList<>();
    private final byte[] aid = ByteArray.fromHex("A0000000041010").toByteArray();
    /**
     * The card has an empty directory and answers selection of aid with 6F 00. withDecision's
     * first two arguments come back as the 9F27 and 9F36 values asserted after GENERATE AC.
     */
    private final ContactlessCard card = new ContactlessCard(new byte[0]).withApplication(aid, new byte[] {0x6F, 0x00})
            .withDecision(0x80, new byte[] {0x00, 0x06}, new byte[8]);
    private final List<byte[]> received = new ArrayList<>();
    private ResponseContext context;

    private static void put(TagStore store, int tag, String hex) {
        store.put(ComponentFactory.create(tag, ByteArray.fromHex(hex).toByteArray()));
    }

    @Before
    public void setUp() {
        // Clearing first keeps values from an earlier test out of the stores, and the SELECT puts
        // the card into the application before any GENERATE AC reaches it.
        session.clear();
        card.transceive(ByteArray.fromHex("00A4040007A0000000041010").toByteArray());
        // Static registry; the kernel's process message builder must be in place before any state
        // sends a process message.
        ProcessMessageBuilders.entries.put(kernel, new DefaultProcessMessageBuilder());
        TerminalHost terminal = new TerminalHost() {
            public TagStore getTerminalData() { return session.readerStore(); }
            public KernelId getKernelId() { return kernel; }
            public void send(Object out) {
                sent.add(out);
                if (out instanceof Command) {
                    // Only commands longer than four bytes with 0xAE as their second byte go to
                    // the card. Every command is recorded in received, and its reply drops the
                    // card's last two status bytes, or is null when the card was not asked.
                    byte[] apdu = ((Command) out).toBytes(), answer = apdu.length > 4 && apdu[1] == (byte) 0xAE ? card.transceive(apdu) : null;
                    received.add(apdu);
                    ((Command) out).reply(answer == null ? null : new CommandResponse(ByteArray.wrap(java.util.Arrays.copyOf(answer, answer.length - 2))));
                }
            }
        };
        // The process-message, generate-AC and guard ids come in through States, and decision is
        // passed separately.
        context = new ResponseContext(session, terminal, new ProcessingContext.States(message, generateAc, guard), decision);
        // The text onTimeout must send, asserted in the time-out test.
        context.messages.put(MessageId.TIME_OUT, "time out");
        TagStore working = session.primaryStore(), config = session.readerStore(), cardData = session.emvStore();
        put(working, 0x9F02, "000000002500");
        put(working, 0xFF000013, "80");
        put(working, 0x9F33, "E000C8");
        put(working, 0x95, "0000000000");
        put(working, 0xFF000015, "");
        // Each entry is "tag=value" in hex. parseUnsignedInt is needed because tags such as
        // FF000002 exceed Integer.MAX_VALUE; they come back as negative ints. For example,
        // "DF811B=20" stores value 20 under 0xDF811B.
        for (String tlv : new String[] {"9F02=000000002500", "9F37=11223344", "FF000002=000000010000", "DF811B=20",
                "DF8126=000000001000", "DF8118=60", "DF8119=08", "DF8123=000000002000", "9F35=22", "5F2A=0978"}) {
            put(config, Integer.parseUnsignedInt(tlv.split("=")[0], 16), tlv.split("=")[1]);
        }
        // The 8C entry lists 9F02 with length 06, 9F37 with 04 and 5F2A with 02, and the values
        // for those tags sit in the reader store: 000000002500, 11223344 and 0978.
        for (String tlv : new String[] {"5A=5413330089010434", "5F24=301231", "8C=9F02069F37045F2A02", "84=A0000000041010",
                "8F=05", "82=1980", "90=AA", "9F32=03", "9F46=BB", "9F47=03"}) {
            put(cardData, Integer.parseUnsignedInt(tlv.split("=")[0], 16), tlv.split("=")[1]);
        }
    }

    /**
     * A fresh machine per call, starting in idle. Only idle to pre and each id to the next are
     * added as transitions, so guard has none out.
     */
    private StateMachine machine() {
        TransactionProcessor processor = new TransactionProcessor(context, new CaPublicKeyStore("A00000000405"));
        com.s.state.State[] states = {new PreprocessingState(context), new ProcessMessageState(context), processor,
                new GenerateAcState(context), new OnlineDecisionState(context), new InterfaceGuardState(context)};
        Identifier[] ids = {pre, message, processing, generateAc, decision, guard};
        StateMachine fsm = new StateMachine(context, idle);
        fsm.addState(new State(idle)).addTransition(idle, pre);
        for (int i = 0; i < ids.length; i++) {
            com.s.state.State kernelState = states[i];
            State state = new State(ids[i]);
            // Entering the state calls the kernel state's enter with this machine, which lets that
            // kernel state move the machine on by itself.
            state.enterAction = (m, h, machine) -> kernelState.enter(null, context, machine);
            fsm.addState(state);
            if (i + 1 < ids.length) {
                fsm.addTransition(ids[i], ids[i + 1]);
            }
        }
        // The start state becomes the current one, which is idle right after construction.
        fsm.setStartState(fsm.getCurrentState());
        return fsm;
    }

    private String hex(TagStore store, int tag) {
        return store.getTag(tag).value().toHex();
    }

    @Test
    public void statesRunInTurnAgainstTheCard() {
        StateMachine fsm = machine();
        // Preprocessing enters on its own into the process-message state, so the machine stops
        // there rather than in pre.
        fsm.moveTo(pre);
        assertSame(message, fsm.getCurrentState().state);
        fsm.moveTo(processing);
        // TVR: ICC data missing (9F4A absent) and CDA failed; floor limit exceeded.
        assertEquals("2400008000", hex(session.primaryStore(), 0x95));
        // The value set in setUp, E000C8, now has 60 in its second byte.
        assertEquals("E060C8", hex(session.primaryStore(), 0x9F33));
        assertTrue(session.paymentFlow.cvmRequired.get());
        // The empty value set in setUp now holds 1980, the card's 82 value.
        assertEquals("1980", hex(session.primaryStore(), 0xFF000015));
        // GENERATE AC went to the card with the CDOL1 data, and its answer led to the online request.
        assertEquals(List.of("80AE80000C000000002500112233440978" + "00"), generateAcCommands());
        assertEquals("80", hex(session.emvStore(), 0x9F27));
        assertEquals("0006", hex(session.emvStore(), 0x9F36));
        assertSame(decision, fsm.getCurrentState().state);
        // The first byte of DF8129 is 30 here, where an empty candidate list gave 40.
        assertEquals("30", hex(session.primaryStore(), 0xDF8129).substring(0, 2));
        fsm.moveTo(guard);
        assertSame(guard, fsm.getCurrentState().state);
    }

    @Test
    public void aCardGivingAnAacIsDeclinedOffline() {
        // The decision byte becomes 00, so the card answers with 00 in 9F27 and the machine runs
        // on to guard with a DECLINED result.
        card.withDecision(0x00, new byte[] {0x00, 0x06}, new byte[8]);
        StateMachine fsm = machine();
        fsm.moveTo(pre);
        fsm.moveTo(processing);
        assertEquals("00", hex(session.emvStore(), 0x9F27));
        assertEquals(TransactionResult.DECLINED, session.paymentFlow.outcome.getResult());
        assertSame(guard, fsm.getCurrentState().state);
    }

    @Test
    public void missingCardDataSendsTheErrorOutcomeInsteadOfTerminalSteps() {
        // Without card data the machine stays in processing, the TVR keeps its five zero bytes and
        // no GENERATE AC reaches the card.
        session.emvStore().clear();
        StateMachine fsm = machine();
        fsm.moveTo(pre);
        fsm.moveTo(processing);
        assertSame(processing, fsm.getCurrentState().state);
        assertEquals("0000000000", hex(session.primaryStore(), 0x95));
        // The substring keeps 20 hex digits, the first ten bytes of FF8106.
        assertEquals("DF8115060001000000" + "1C", hex(session.primaryStore(), 0xFF8106).substring(0, 20));
        assertEquals(List.of(), generateAcCommands());
    }

    @Test
    public void missingAmountSendsTheL3OutcomeAndTheKernelStopsThere() {
        // Without the amount, preprocessing never leaves pre.
        session.primaryStore().clear();
        StateMachine fsm = machine();
        fsm.moveTo(pre);
        assertSame(pre, fsm.getCurrentState().state);
        // One process message: END APPLICATION (DF8129 40...) with L3 AMOUNT NOT PRESENT (DF8115 byte 4 = 03).
        assertEquals(1, sent.size());
        // The single output must be a Command; its bytes are searched as hex for the two expected
        // TLV fragments.
        String message = ByteArray.wrap(((Command) sent.get(0)).toBytes()).toHex();
        assertTrue(message.contains("DF8129" + "0840F0F0F000F0FF00") && message.contains("DF811506" + "0000030000FF"));
    }

    @Test
    public void timeOutSendsItsMessageAndGuardAppliesOnlyWithItsPrefix() {
        StateMachine fsm = machine();
        // onTimeout sends the context's TIME_OUT text itself, so it is the last recorded output.
        new GenerateAcState(context).onTimeout(fsm);
        assertEquals("time out", sent.get(sent.size() - 1));
        InterfaceGuardState guardState = new InterfaceGuardState(context);
        // The guard is entered once with its own machine before applicability is asked. 0801010002
        // is accepted and 08010200 is not, the same split MagstripeProcessor.supports makes.
        guardState.enter(null, context, machine());
        assertTrue(guardState.isApplicable(ByteArray.fromHex("0801010002")));
        assertTrue(!guardState.isApplicable(ByteArray.fromHex("08010200")));
    }

    /**
     * Picks out the recorded commands whose second byte is 0xAE, in the order they were sent, as
     * hex.
     */
    private List<String> generateAcCommands() {
        List<String> out = new ArrayList<>();
        for (byte[] apdu : received) {
            if (apdu.length > 1 && apdu[1] == (byte) 0xAE) {
                out.add(ByteArray.wrap(apdu).toHex());
            }
        }
        return out;
    }
}
