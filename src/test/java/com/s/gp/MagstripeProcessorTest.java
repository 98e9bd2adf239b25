/*
 * Checks which byte strings MagstripeProcessor accepts and how the reader store's DF811B entry
 * decides what process sends to the host. KernelContext ties the session's stores to a terminal
 * host that records every output, and ProcessorContext is given only a kernel id and a label. With
 * DF811B at 80, the host gets the outcome TLV set and the L2 error goes into the flow's reader
 * config. With 20, the registered process message builder produces a Command.
 */
package com.s.gp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.gardatia.tags.ComponentFactory;
import com.gardatia.tags.TlvSet;
import com.s.builders.ProcessMessageBuilders;
import com.s.bytes.ByteString;
import com.s.command.Command;
import com.s.gt.TagStore;
import com.s.gt.TransactionSession;
import com.s.kernel.KernelId;
import com.s.label.Label;
import com.s.label.LabelCategory;
import com.s.messaging.DefaultProcessMessageBuilder;
import com.s.outcome.L2Error;
import com.s.session.KernelContext;
import com.s.session.TerminalHost;
import com.s.state.StateId;
import com.zalratec.bytes.ByteArray;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class MagstripeProcessorTest {
    private final TransactionSession session = new TransactionSession();
    private final List<Object> sent = new ArrayList<>();
    private final KernelContext kernel = new KernelContext(session, new TerminalHost() {
        @Override public TagStore getTerminalData() { return session.readerStore(); }
        @Override public KernelId getKernelId() { return new KernelId("magstripe"); }
        @Override public void send(Object message) { sent.add(message); }
    });
    /**
     * Every state id is null and the other three constructor arguments are null; only the kernel
     * id and the label are given.
     */
    private final ProcessorContext context = new ProcessorContext(new com.s.source.ServiceSource() {
        @Override public StateId cryptoId() { return null; }
        @Override public StateId cryptoDependencyId() { return null; }
        @Override public StateId mediatorId() { return null; }
        @Override public StateId cvmDataId() { return null; }
        @Override public StateId emvDataId() { return null; }
        @Override public StateId emvTransactionDataId() { return null; }
        @Override public StateId ratesDataId() { return null; }
        @Override public StateId paymentId() { return null; }
        @Override public StateId terminalId() { return null; }
        @Override public KernelId getKernelId() { return new KernelId("magstripe"); }
        @Override public Label getLabel() { return new Label(LabelCategory.defaultCategory(), "Magstripe"); }
    }, null, null, null);

    /**
     * Converts a hex string to a ByteString for supports.
     */
    private static ByteString hex(String value) {
        return ByteString.of(ByteArray.fromHex(value).toByteArray());
    }

    @Test
    public void supportsCombinationsStartingWith08010100() {
        MagstripeProcessor processor = new MagstripeProcessor(kernel);
        // 0801010002 is accepted, while 08010200 differs in its third byte and 080101 has only
        // three bytes, so both are refused.
        assertTrue(processor.supports(hex("0801010002")));
        assertFalse(processor.supports(hex("08010200")));
        assertFalse(processor.supports(hex("080101")));
    }

    @Test
    public void kernelConfigurationDecidesBetweenTheL2OutcomeAndTheProcessMessage() {
        session.clear();
        // 14647579 is 0xDF811B written in decimal (0xDF×65536 + 0x81×256 + 0x1B); its value 80
        // sends process down the outcome path.
        session.readerStore().put(ComponentFactory.create(14647579, new byte[] {(byte) 0x80}));
        new MagstripeProcessor(kernel).process(null, context, null);
        assertEquals(1, sent.size());
        // The outcome parameter set goes to the host; the Error Indication's byte 2 holds the L2 error.
        assertTrue(((TlvSet) sent.get(0)).hasTag(14647593));
        // The L2 error code is read at index 1 of the reader config value.
        assertEquals(L2Error.MAGSTRIPE_NOT_SUPPORTED.code, session.paymentFlow.readerConfig.getValue().toByteArray()[1]);

        // With magstripe supported (DF811B = 20) the processor goes on: the kernel's process message goes to the host.
        ProcessMessageBuilders.entries.put(new KernelId("magstripe"), new DefaultProcessMessageBuilder());
        session.readerStore().put(ComponentFactory.create(14647579, new byte[] {0x20}));
        new MagstripeProcessor(kernel).process(null, context, null);
        // The second output is a Command whose bytes are the single byte 1.
        assertArrayEquals(new byte[] {1}, ((Command) sent.get(1)).toBytes());
    }
}
