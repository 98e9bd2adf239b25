package com.s.fs;

import com.zalratec.flow.TransactionStep;
import com.s.gy.Machine;
import com.zalratec.message.ProcessingMessage;
import com.zalratec.payment.TransactionListener;
import com.zalratec.session.ReaderConnection;
import com.s.ha.TransactionHost;

/**
 * Reports the start of a step to the connection's listener, then hands the same message, host and
 * machine to the processor.
 */
public final class NotifyingStep implements TransactionStep {
    private MessageProcessor processor;
    private ReaderConnection connection;

    public NotifyingStep(ReaderConnection connection, MessageProcessor processor) {
        this.processor = processor;
        this.connection = connection;
    }

    @Override
    public final void execute(ProcessingMessage message, TransactionHost host, Machine machine) {
        ((TransactionListener) this.connection.listener()).onStepStarted();
        // The listener is notified before delegating, so the notice is sent even if the processor
        // throws.
        this.processor.process(message, host, machine);
    }
}
