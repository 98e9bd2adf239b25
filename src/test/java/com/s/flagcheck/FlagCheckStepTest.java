/*
 * Runs FlagCheckStep, followed by a counting step, in a StepSequence and reports how the chain
 * ended. Each case builds ProcessingData from terminal transaction qualifiers and sets accessory,
 * candidate or Stripe flags. It then checks both the chain's end state and how many times the
 * following step ran.
 */
package com.s.flagcheck;

import static org.junit.Assert.assertEquals;

import com.s.l.Subscriber;
import com.s.pipeline.Handler;
import com.s.transaction.Chain;
import com.s.transaction.Step;
import com.s.transaction.StepSequence;
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Connect;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import org.junit.Test;

public class FlagCheckStepTest {
    /**
     * Counts runs of the following step. JUnit creates a new instance for each test and each test
     * calls check once, so the count starts at zero.
     */
    private int after;

    private Chain.End check(ProcessingData data, int expectedAfter) {
        Step next = new Step() {
            @Override
            public void handle(Subscriber subscriber, Object value) {
                // Routes handle through the interface's default implementation so that execute
                // receives the chain.
                Step.DefaultImpls.handle(this, subscriber, (Chain) value);
            }

            @Override
            public void execute(Chain chain) {
                after++;
            }
        };
        Chain chain = new Chain(null, data);
        new StepSequence<>().add((Handler) new FlagCheckStep()).add((Handler) next).begin(chain);
        assertEquals(expectedAfter, after);
        return chain.end();
    }

    private static ProcessingData data(boolean onlineCryptogramRequired) {
        // The second qualifier byte is 0x80 when an online cryptogram is required and 0 otherwise;
        // the other three bytes stay 0.
        return new ProcessingData(null, new TerminalTransactionQualifiers(new byte[] {0, (byte) (onlineCryptogramRequired ? 0x80 : 0), 0, 0}));
    }

    @Test
    public void cdCvmWithPaymentDataFinishes() {
        ProcessingData data = data(true);
        data.accessories().cdcvmPerformed = true;
        assertEquals(Chain.End.FINISHED, check(data, 1));
    }

    @Test
    public void noFlagsReachTheTcRuleWhichRedirects() {
        // The chain ends REDIRECTED, yet the following step still runs once.
        assertEquals(Chain.End.REDIRECTED, check(data(false), 1));
    }

    @Test
    public void onDeviceCvmOnAnUnreadyTerminalAborts() {
        ProcessingData data = data(false);
        data.accessories().cdcvmSupported = true;
        data.Terminal.selectedCandidate = new Connect(false, false, false);
        // Aborting stops the chain before the following step, hence zero runs.
        assertEquals(Chain.End.ABORTED, check(data, 0));
    }

    @Test
    public void arqcFinishesAfterAReadyTerminal() {
        ProcessingData data = data(false);
        data.accessories().cdcvmSupported = true;
        // Differs from the aborting case only in the candidate's third argument and the arqc flag.
        data.Terminal.selectedCandidate = new Connect(false, false, true);
        data.Stripe().arqc = true;
        assertEquals(Chain.End.FINISHED, check(data, 1));
    }
}
