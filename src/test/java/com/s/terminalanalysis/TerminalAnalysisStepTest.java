/*
 * Drives TerminalAnalysisStep with a TransactionContext made of OutcomeFlags, ReaderSlots bit
 * bytes and a TransactionStatusInfo holding a ByteFlagId config and a PIN try limit flag. It reads
 * back the Decision the step writes. A counting step follows in the StepSequence, and analyse
 * asserts it ran once, so every case must let the chain proceed whatever the decision.
 */
package com.s.terminalanalysis;

import static org.junit.Assert.assertEquals;

import com.s.dm.ByteFlagId;
import com.s.dm.ByteFlagId.Bit;
import com.s.l.Subscriber;
import com.s.pipeline.Handler;
import com.s.reader.ReaderSlots;
import com.s.transaction.Chain;
import com.s.transaction.Step;
import com.s.transaction.StepSequence;
import com.sdk.outcome.OutcomeFlags;
import com.sdk.status.TransactionStatusInfo;
import com.sdk.transaction.TransactionContext;
import com.sdk.transaction.TransactionContext.Decision;
import org.junit.Test;

public class TerminalAnalysisStepTest {
    /**
     * analyse asserts this is 1, so tests that call analyse twice reset it to 0 in between.
     */
    private int after;

    private Decision analyse(OutcomeFlags flags, ReaderSlots slots, ByteFlagId config, boolean pinTryLimitExceeded) {
        TransactionContext context = new TransactionContext(flags, slots, new TransactionStatusInfo(config, pinTryLimitExceeded));
        Step next = new Step() {
            @Override
            public void handle(Subscriber subscriber, Object value) {
                Step.DefaultImpls.handle(this, subscriber, (Chain) value);
            }

            @Override
            public void execute(Chain chain) {
                after++;
                // Proceeding lets the sequence complete.
                chain.proceed();
            }
        };
        new StepSequence<>().add((Handler) new TerminalAnalysisStep()).add((Handler) next).begin(new Chain(context));
        assertEquals(1, after);
        // Read right after begin returns, so the decision must already be set by then.
        return context.decision;
    }

    @Test
    public void nothingAgainstTheCardApprovesOffline() {
        // Both outcome flags are false and the slots and config are empty, so there is nothing
        // against the card.
        assertEquals(Decision.APPROVE, analyse(new OutcomeFlags(false, false), new ReaderSlots(), new ByteFlagId(), false));
    }

    @Test
    public void cardOnTheExceptionFileIsDeclined() {
        ReaderSlots slots = new ReaderSlots();
        // Bit FIFTH of the first slot byte is the only slot change; with the second outcome flag
        // true, a decline is expected.
        slots.firstByte.set(Bit.FIFTH, true);

        assertEquals(Decision.DECLINE, analyse(new OutcomeFlags(false, true), slots, new ByteFlagId(), false));
    }

    @Test
    public void expiredCardFollowsTheExpiryOptions() {
        ReaderSlots slots = new ReaderSlots();
        slots.secondByte.set(Bit.SEVENTH, true);
        ByteFlagId online = new ByteFlagId();
        online.set(Bit.FOURTH, true);
        ByteFlagId decline = new ByteFlagId();
        decline.set(Bit.THIRD, true);

        // The same expired bit gives ONLINE with config bit FOURTH and DECLINE with config bit
        // THIRD.
        assertEquals(Decision.ONLINE, analyse(new OutcomeFlags(false, false), slots, online, false));
        after = 0;
        assertEquals(Decision.DECLINE, analyse(new OutcomeFlags(false, false), slots, decline, false));
    }

    @Test
    public void aacWithOnlyThePinLimitReachedTakesTheLimitRoute() {
        // With the first outcome flag true, only the PIN try limit flag separates LIMIT_REACHED
        // from DECLINE.
        assertEquals(Decision.LIMIT_REACHED, analyse(new OutcomeFlags(true, false), new ReaderSlots(), new ByteFlagId(), true));
        after = 0;
        assertEquals(Decision.DECLINE, analyse(new OutcomeFlags(true, false), new ReaderSlots(), new ByteFlagId(), false));
    }

    @Test
    public void tcAfterFailedOfflineAuthenticationSwitchesInterfaceWhenConfigured() {
        ReaderSlots slots = new ReaderSlots();
        slots.firstByte.set(Bit.EIGHTH, true);
        ByteFlagId config = new ByteFlagId();
        config.set(Bit.SIXTH, true);

        // Bit EIGHTH of the first slot byte, config bit SIXTH and the second outcome flag true
        // lead to OTHER_INTERFACE.
        assertEquals(Decision.OTHER_INTERFACE, analyse(new OutcomeFlags(false, true), slots, config, false));
    }
}
