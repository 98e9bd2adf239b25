package com.s.process;

import com.gardatia.tags.TlvSet;
import com.s.builders.ProcessMessageBuilders;
import com.s.bytes.ByteString;
import com.s.combination.FinalCombination;
import com.s.gt.PaymentFlow;
import com.s.gt.TagStore;
import com.s.gt.TransactionSession;
import com.s.gy.Machine;
import com.s.ha.TransactionHost;
import com.s.kernel.KernelId;
import com.s.label.Label;
import com.s.logging.Logger;
import com.s.messaging.DefaultProcessMessageBuilder;
import com.s.session.KernelContext;
import com.s.tags.Socket;
import com.s.tlv.ApplicationInterchangeProfile;

/**
 * A kernel processor for the combinations it supports; it reads the card and configuration stores
 * and the outcome flow of the kernel's transaction data.
 */
public abstract class Processor {
    protected final Logger logger = Logger.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.4");
    protected final KernelContext kernel;
    protected final TagStore cardStore;
    protected final TagStore configStore;
    protected final PaymentFlow flow;
    protected ApplicationInterchangeProfile applicationInterchangeProfile;
    protected Socket kernelConfiguration;

    protected Processor(KernelContext kernel) {
        this.kernel = kernel;
        TransactionSession data = (TransactionSession) kernel.getTransactionData();
        cardStore = data.emvStore();
        configStore = data.readerStore();
        flow = data.paymentFlow;
    }

    public abstract void process(FinalCombination selectedCombination, TransactionHost source, Machine transactionFlow);

    public abstract boolean supports(ByteString selectedCombination);

    /** The error outcome of the kernel with this id and label goes to the kernel's host. */
    protected void exceptionHandler(KernelId kernelId, Label label, TlvSet outcome, boolean restart) {
        kernel.send(outcome);
    }

    /** Readies the session's outcome flow for the steps that follow. */
    protected void initialize() {
        flow.prepare();
    }

    /** Applies the flow's loaded settings to its state. */
    protected void applyConfiguration() {
        flow.state.apply(flow.settings);
    }

    /** Hands on to the next step: the process message of the kernel with this id goes to the kernel's host. */
    protected void proceed(KernelId kernelId, Label label) {
        kernel.send(((DefaultProcessMessageBuilder) ProcessMessageBuilders.entries.get(kernelId)).buildProcessMessage(
                kernel.terminalHost.getTerminalData(), null, true));
    }
}
