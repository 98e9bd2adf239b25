package com.s.fs;

import com.s.handler.ResponseHandler;
import com.s.host.HostChannel;
import com.s.host.TransactionState;
import com.s.kernel.Kernel;
import com.s.logging.Tracer;
import com.s.message.Message;
import com.s.message.MessageBuilder;
import com.s.payload.KernelPayload;
import com.s.payload.ParsedResponse;
import com.s.payment.PaymentCallback;
import com.s.state.StateMachine;
import com.gardatia.tags.TlvRecord;

/**
 * Copies the parsed response onto the payment callback, then either defers to the host handler or
 * forwards the card record as a kernel payload.
 */
public final class CardResponseHandler implements ResponseHandler {
    private final Tracer tracer = Tracer.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.4");
    private HostChannel connection;
    private HostResponseHandler handler;

    public CardResponseHandler(HostChannel connection, HostResponseHandler hostResponseHandler) {
        this.connection = connection;
        this.handler = hostResponseHandler;
    }

    @Override
    public final void handle(Message message, TransactionState state, StateMachine stateMachine) {
        // Both casts throw ClassCastException if the state is not a PaymentCallback or the payload
        // is not a ParsedResponse.
        PaymentCallback paymentCallback = (PaymentCallback) state;
        ParsedResponse response = (ParsedResponse) message.getPayload();
        // Records and values are stored before branching so either path sees this response.
        paymentCallback.records = response.records;
        paymentCallback.values = response.values;
        if (paymentCallback.cardRecord == null) {
            this.handler.handle(message, state, stateMachine);
        } else {
            TlvRecord cardRecord = paymentCallback.cardRecord;
            MessageBuilder builder = new MessageBuilder();
            builder.sessionId = paymentCallback.sessionInfo.getId();
            // Source and destination are both the platform target.
            builder.source = paymentCallback.platform.target();
            builder.destination = paymentCallback.platform.target();
            builder.payload = new KernelPayload(new Kernel(cardRecord.getValue().toByteArray()));
            Message kernelMessage = builder.build();

            this.connection.send(kernelMessage);
        }
        // The state machine advances on both paths, after the delegate or send has run.
        stateMachine.advance(paymentCallback.details.state());
    }
}
