/*
 * Builds a ProcessingData from raw CVM and TTQ bytes and a ReaderConfiguration with fixed terminal
 * capability bytes. It hands both to SignatureNoCvmDataBuilder through an anonymous
 * TransactionProcessor, then begins a two-stage DefaultFlow with the built object as the
 * StepContext's third argument. The step tests check that outcome stays null and that control
 * reached the recording stage. The last test checks the builder alone against an expected
 * SignatureNoCvmData.
 */
package com.s.signature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.s.cvmdata.CvmData;
import com.s.l.DefaultFlow;
import com.s.signature2.SignatureNoCvmData;
import com.s.signature2.SignatureNoCvmDataBuilder;
import com.s.transaction.Step;
import com.s.transaction.StepContext;
import com.s.transaction.TransactionProcessor;
import com.talrolio.mpos.sdk.cardreader.config.ReaderConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.TerminalCapabilitiesQualifiers;
import com.talrolio.mpos.sdk.cardreader.config.TerminalConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import org.junit.Test;

/**
 * The signature fork of OnlinePinStep: its data built by SignatureNoCvmDataBuilder, then the
 * signature step, then a step that records whether it was reached.
 */
public class SignatureStepTest {
    /**
     * Set only by the second lifted stage, so it is true only if the step under test handed
     * control on.
     */
    private boolean nextReached;

    private ProcessingData run(Step step, byte[] cvm, byte[] ttq) {
        ProcessingData processingData = new ProcessingData(new CvmData(cvm), new TerminalTransactionQualifiers(ttq));
        // Terminal capabilities E0 08 C8 are fixed for every run; only the CVM and TTQ bytes vary
        // per test.
        ReaderConfiguration config = new ReaderConfiguration(new TerminalConfiguration(
                new TerminalCapabilitiesQualifiers(new byte[]{(byte) 0xE0, 0x08, (byte) 0xC8})));
        // The anonymous processor answers processingData() and getConfig() from the locals above.
        Object data = new SignatureNoCvmDataBuilder().build(new TransactionProcessor() {
            public ProcessingData processingData() {
                return processingData;
            }

            public ReaderConfiguration getConfig() {
                return config;
            }
        });
        DefaultFlow<Object> flow = new DefaultFlow<>();
        flow.lift((subscriber, value) -> step.handle(subscriber, value));
        // Reached only if the first stage passes control on.
        flow.lift((subscriber, value) -> nextReached = true);
        flow.begin(new StepContext(processingData, null, data));
        return processingData;
    }

    @Test
    public void signatureStepPassesOnWithoutFallbackToSignature() {
        ProcessingData result = run(new SignatureStep(), new byte[]{0x40, 0x00}, new byte[]{0x02, 0, 0, 0});
        assertNull(result.outcome);
        assertTrue(nextReached);
    }

    @Test
    public void guardCheckPassesOnWhenTheTerminalDoesNotSupportSignature() {
        // These are the same CVM bytes as the signature test, but the first TTQ byte is 00 instead
        // of 02.
        ProcessingData unsupported = run(new GuardCheck(), new byte[]{0x40, 0x00}, new byte[]{0x00, 0, 0, 0});
        assertNull(unsupported.outcome);
        assertTrue(nextReached);
    }

    @Test
    public void builderReadsEachFlagFromItsByteAndBit() {
        // Seven true flags are expected from these inputs: CVM bytes 50 03, TTQ 02 in byte one and
        // 40 in byte three, and terminal capability 08 in byte two.
        CvmData cvm = new CvmData(new byte[]{0x50, 0x03});
        ProcessingData processingData = new ProcessingData(cvm, new TerminalTransactionQualifiers(new byte[]{0x02, 0, 0x40, 0}));
        ReaderConfiguration config = new ReaderConfiguration(new TerminalConfiguration(
                new TerminalCapabilitiesQualifiers(new byte[]{0, 0x08, 0})));
        Object data = new SignatureNoCvmDataBuilder().build(new TransactionProcessor() {
            public ProcessingData processingData() {
                return processingData;
            }

            public ReaderConfiguration getConfig() {
                return config;
            }
        });
        assertEquals(new SignatureNoCvmData(true, true, true, true, true, true, true), data);
    }
}
