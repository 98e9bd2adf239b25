package com.s.ha;

public interface TransactionHost {
    /** Passes a command or message on; a host that has nowhere to send it refuses. */
    default void send(Object message) {
        throw new UnsupportedOperationException("this host sends nothing");
    }

    /** The stores of the transaction; a host that holds none refuses. */
    default Object getTransactionData() {
        throw new UnsupportedOperationException("this host holds no transaction data");
    }
}
