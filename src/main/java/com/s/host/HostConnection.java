package com.s.host;

import com.s.gt.TransactionSession;
import com.s.message.Message;

/**
 * The kernel's link to its host: the transaction's stores, and where commands for the card and
 * messages for the SDK go.
 */
public interface HostConnection {
    TransactionSession getStores();

    void send(Message message);
}
