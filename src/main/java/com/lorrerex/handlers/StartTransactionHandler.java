/*
 * While the transaction has a pending start, looks up the builder registered for the request's
 * message type and builds a start message from the request payload and a new payment-flow
 * transaction. It sends that message through the card reader connector, clears the pending flag
 * and moves the machine to the completion state. Otherwise it delegates unchanged to the next
 * handler.
 */
package com.lorrerex.handlers;

public final class StartTransactionHandler implements com.lorrerex.chain.MessageHandler {

    private com.lorrerex.chain.MessageHandler next;
    private com.lorrerex.host.CardReaderConnector host;
    private com.s.gt.PaymentFlow paymentFlow;


    public StartTransactionHandler(com.lorrerex.host.CardReaderConnector aplCardReaderConnector, com.lorrerex.chain.MessageHandler
            nextTransactionBuilder) {
        this.next = nextTransactionBuilder;
        this.host = aplCardReaderConnector;
        // host.getContext() must be a FlowContext; paymentFlow is read once here and reused for
        // every message.
        this.paymentFlow = ((com.lorrerex.flow.FlowContext)host.getContext()).paymentFlow;
    }

    @Override
    public final void handle(com.lorrerex.messages.Message aplMessage, com.s.ha.TransactionHost aplTransaction,
                              com.s.gy.Machine machine) {
        try {
            com.lorrerex.transaction.TransactionData startTransactionEntity = (com.lorrerex.transaction.TransactionData) aplTransaction;
            // Only a pending start is handled here; all other cases go to next.
            if (startTransactionEntity.pendingStart) {
                com.lorrerex.types.MessageType aplIdentifier =
                        startTransactionEntity.request.getType();
                if (com.lorrerex.builders.BuilderRegistry.entries.containsKey(aplIdentifier)) {
                    aplMessage =
                            ((com.lorrerex.process.ProcessMessageBuilder) (com.lorrerex.builders.MessageBuilder) com.lorrerex.builders.BuilderRegistry.entries.get(aplIdentifier))
                            .build(startTransactionEntity.request.getPayload(), paymentFlow.startTransaction(), false);
                    host.send(aplMessage);
                    // Clearing the flag means a later call for this transaction falls through to
                    // next.
                    startTransactionEntity.pendingStart = false;
                    machine.moveTo(
                            startTransactionEntity.completion.state());
                    return;
                }
                // An unregistered request type ends in a SecurityException; a failure while
                // constructing it rethrows its cause.
                Throwable failure;
                try {
                    failure = (Throwable) SecurityException.class
                            .getDeclaredConstructor(String.class)
                            .newInstance("Security Incident : Failed to build ProcessMessageBuilder.");
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                throw failure;
            }
            next.handle(aplMessage, aplTransaction, machine);
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    /**
     * Lets checked Throwables propagate from handle, which declares none.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
