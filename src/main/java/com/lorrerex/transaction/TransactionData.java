package com.lorrerex.transaction;

import com.lorrerex.messages.Message;
import com.s.ha.TransactionHost;
import com.s.identity.Identifier;

/**
 * A transaction as the message handlers see it: whether its start message is still to be sent,
 * the request that started it, and where its machine goes once the start message is sent.
 */
public final class TransactionData implements TransactionHost {
    public boolean pendingStart;
    public Message request;
    public Completion completion;

    /** Where the machine goes when the step completes. */
    public interface Completion {
        Identifier state();
    }
}
