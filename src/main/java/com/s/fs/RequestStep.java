package com.s.fs;

import com.s.builder.MessageBuilderFactory;
import com.s.data.OutcomeBuilder;
import com.s.data.OutcomeEncoder;
import com.s.flow.Step;
import com.s.host.HostChannel;
import com.s.kernel.Kernel;
import com.s.listener.ReaderListener;
import com.s.logging.Tracer;
import com.s.message.Message;
import com.s.model.OutcomeData;
import com.s.emv3.ServiceType;
import com.s.emv3.TransactionResult;
import com.s.payment.PaymentCallback;
import com.s.platform.PlatformId;

/**
 * Base for steps that report through a PaymentCallback and send requests built by the current
 * platform's factory.
 */
public abstract class RequestStep extends Step {
    private final Tracer tracer;
    protected PaymentCallback paymentCallback;

    public RequestStep(HostChannel channel, ReaderListener listener, PaymentCallback paymentCallback) {
        super(channel, listener);
        this.tracer = Tracer.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.4");

        this.paymentCallback = paymentCallback;
    }
    /**
     * Throws SecurityException before touching the outcome when the current platform has no
     * factory in Kernel.FACTORIES.
     */
    @Override
    public final void sendRequest(OutcomeData data) {
        try {
            PlatformId platform = this.paymentCallback.platform.current();
            if (!Kernel.FACTORIES.containsKey(platform)) {
                Throwable error;
                try {
                    Object[] objArr = {"Security Incident : Failed to build ProcessMessageBuilder."};
                    error = (Throwable) SecurityException.class.getDeclaredConstructor(String.class).newInstance(objArr);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                throw error;
            }
            MessageBuilderFactory factory = (MessageBuilderFactory) Kernel.FACTORIES.get(platform);
            PlatformId target = this.paymentCallback.platform.target();
            OutcomeBuilder builder = this.outcomeBuilder;
            // Status, service type and data are set and the outcome handed to the encoder before
            // encode; reordering would encode stale values.
            builder.outcome.setStatus(TransactionResult.TRY_AGAIN);
            builder.outcome.setServiceType(ServiceType.B);
            builder.data.set(data);
            OutcomeEncoder encoder = builder.encoder;
            encoder.outcome = builder.outcome;
            // The request is built as not last, and the transaction is updated before the session
            // submits it.
            Message request = factory.build(target, encoder.encode(builder.params).toTlvSet(), false);
            this.transaction.update(this.paymentCallback.details.summary());
            this.session.submit(request);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    /**
     * Erasure lets a checked Throwable escape without a throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
