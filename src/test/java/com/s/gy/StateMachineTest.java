/*
 * Exercises StateMachine, where states are keyed by Identifier and handlers map message names to
 * actions. moveTo only follows transitions registered with addTransition. machine() builds a
 * two-state machine that starts in idle, where the go message moves it to reading, and entering
 * reading appends to seen, the list the tests inspect. Messages come from MessageBuilder, whose
 * sender and receiver use the separate Identifier type from com.s.ident.
 */
package com.s.gy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.s.ha.TransactionHost;
import com.s.identity.Identifier;
import com.s.message.Message;
import com.s.message.MessageBuilder;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Robolectric: reportError reads android.os.Process. */
@RunWith(RobolectricTestRunner.class)
public class StateMachineTest {
    private final Identifier idle = new Identifier("idle");
    private final Identifier reading = new Identifier("reading");
    private final Identifier go = new Identifier("go");
    private final List<String> seen = new ArrayList<>();

    private StateMachine machine() {
        StateMachine machine = new StateMachine(new TransactionHost() {}, idle);
        // The handler receives the message, the host and the machine, and it can call moveTo
        // because the idle-to-reading transition is registered below.
        State start = new State(idle).addHandler(go, (m, h, fsm) -> fsm.moveTo(reading));
        State next = new State(reading);
        // The enter action reads getCurrentState, so the recorded name shows that the machine has
        // already switched when the action runs.
        next.enterAction = (m, h, fsm) -> seen.add("entered " + fsm.getCurrentState().state.name);
        // addState and addTransition return the machine, so the setup chains.
        machine.addState(start).addState(next).addTransition(idle, reading);
        return machine;
    }

    private Message message(Identifier name) {
        MessageBuilder builder = new MessageBuilder();
        builder.name = name;
        // Sender and receiver reuse the state names only as labels, with fixed numeric ids 0 and
        // 1.
        builder.sender = new com.s.ident.Identifier(0, idle.name);
        builder.receiver = new com.s.ident.Identifier(1, reading.name);
        return builder.build();
    }

    @Test
    public void messageMovesToNextStateAndRunsItsEnterAction() {
        StateMachine machine = machine();
        machine.handleMessage(message(go));
        assertSame(reading, machine.getCurrentState().state);
        // The enter action ran exactly once.
        assertEquals(List.of("entered reading"), seen);
    }

    @Test
    public void unexpectedMessageOrTransitionLeavesStateWithoutListener() {
        StateMachine machine = machine();
        // idle has no handler for a message named reading, so the state does not change.
        machine.handleMessage(message(reading));
        assertSame(idle, machine.getCurrentState().state);
        // No transition from idle to idle is registered, and moveTo throws SecurityException for
        // it.
        assertThrows(SecurityException.class, () -> machine.moveTo(idle));
    }

    @Test
    public void switchToMovesToTheStateOfTheKeyRank() {
        StateMachine machine = machine();
        // The KeyRank is built from a one-entry tag map under 4F and a rank number, and it is then
        // attached to a state so that switchTo can find that state.
        com.gardatia.tags.KeyRank rank = new com.gardatia.tags.KeyRank(
                java.util.Map.of(0x4F, com.gardatia.tags.ComponentFactory.create(0x4F, new byte[] {(byte) 0xA0})), 1);
        State byRank = new State(new Identifier("rank 1"));
        byRank.keyRank = rank;
        // switchTo also relies on a registered transition from the current state.
        machine.addState(byRank).addTransition(idle, byRank.state);
        machine.switchTo(rank);
        assertSame(byRank, machine.getState());
        // A rank attached to no registered state makes switchTo throw IllegalStateException.
        assertThrows(IllegalStateException.class, () -> machine.switchTo(new com.gardatia.tags.KeyRank(
                java.util.Map.of(0x4F, com.gardatia.tags.ComponentFactory.create(0x4F, new byte[] {1})), 2)));
    }

    /** reportError first looks up a method named by its (empty) hidden string: blocked there. */
    @Test
    public void errorReportIsBlockedByEmptyHiddenString() {
        StateMachine machine = machine();
        machine.setListener((m, h, fsm) -> seen.add("listener"));
        // Once a listener is set, the unhandled message ends in NoSuchMethodException from
        // handleMessage, and the listener never runs.
        assertThrows(NoSuchMethodException.class, () -> machine.handleMessage(message(reading)));
        assertEquals(List.of(), seen);
    }
}
