/*
 * Transaction contract that is also a TLV source. It adds lifecycle calls, a listener and timer
 * bound to a pipeline stage, and accessors for the terminal context, processing data and an
 * accessory record buffer.
 */
package com.s.ed;

import com.talrolio.mpos.sdk.transaction.Transaction;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

public interface InternalTransaction extends com.sdk.tlv.TlvSource, Transaction {

    void attachListener(com.sdk.pipeline.Stage<InternalTransaction> stage, TransactionListener listener);

    void detach();

    void attachTimer(com.sdk.pipeline.Stage<InternalTransaction> stage);

    void stop();

    void complete();

    void reset();

    void refresh();

    com.sdk.terminal.TerminalContext getTerminal();

    ProcessingData getProcessingData();

    TransactionListener getListener();

    boolean isActive();

    boolean hasAccounts();

    com.sdk.record.RecordBuffer getAccessories();

    com.sdk.tlv.TlvSource asTlvSource();
}
