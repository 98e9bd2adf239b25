package com.s.guard;

import com.zalratec.bytes.ByteArray;
import com.s.gt.TagStore;
import com.s.gt.TransactionSession;
import com.s.ha.TransactionHost;
import com.s.kernel.KernelId;
import com.s.logging.Logger;
import com.s.state.State;
import com.s.tlv.ApplicationInterchangeProfile;
import com.s.tlv.KernelConfiguration;

/**
 * State that applies only to some selected combinations; it reads the card and configuration
 * stores of the host's transaction data.
 */
public abstract class GuardedState implements State {
    protected final Logger logger = Logger.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.4");
    protected final TagStore cardStore;
    protected final TagStore configurationStore;
    protected ApplicationInterchangeProfile aip;
    protected KernelConfiguration kernelConfiguration;

    protected GuardedState(TransactionHost host) {
        TransactionSession data = (TransactionSession) host.getTransactionData();
        cardStore = data.emvStore();
        configurationStore = data.readerStore();
    }

    public abstract boolean isApplicable(ByteArray combination);

    /** The log methods write to the logger, which keeps nothing here. */
    protected void logCardTrContinueAction() {
    }

    protected void logCardSerialNumber() {
    }

    protected void logTerminalTransactionDate(TagStore terminalData, KernelId kernelId) {
    }
}
