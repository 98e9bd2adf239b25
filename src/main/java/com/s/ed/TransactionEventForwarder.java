/*
 * Adapts the TransactionEvents callbacks, which carry no transaction, to a TransactionListener by
 * passing the transaction fixed at construction as the first argument of each call.
 */
package com.s.ed;

import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;

public final class TransactionEventForwarder implements TransactionEvents {

    private final InternalTransaction transaction;
    private final TransactionListener listener;
    private final com.sdk.timing.ExecutionTimer executionTimer;

    /**
     * All three references are held for the forwarder's life, and none is checked for null.
     */
    public TransactionEventForwarder(InternalTransaction transaction, TransactionListener listener, com.sdk.timing.ExecutionTimer executionTimer) {
        this.transaction = transaction;
        this.listener = listener;
        this.executionTimer = executionTimer;
    }

    @Override
    public final void onComplete(TransactionOutcome transactionOutcome) {
        this.listener.onComplete(this.transaction, transactionOutcome);
    }

    @Override
    public final void onUiRequest(UiRequest uiRequest) {
        this.listener.onUiRequest(this.transaction, uiRequest);
    }

    @Override
    public final TerminalCAPublicKey onCAPKeyRequest(String rid, String index) {
        // The key from the listener is passed back as is, including null.
        return this.listener.onCAPKeyRequest(this.transaction, rid, index);
    }
}
