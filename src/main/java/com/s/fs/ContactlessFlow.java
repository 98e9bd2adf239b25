/*
 * Handles the outcome of a contactless reader response once it has been parsed. Parsed records are
 * stored on the transaction and control passes to the follow-up step with the inherited message,
 * host and machine. A parse error or a status word is written into the payment flow, and the step
 * then finishes with a failure of the matching reason. Outgoing response messages come from the
 * custom builder registered under the kernel's response builder key.
 */
package com.s.fs;

import com.zalratec.builders.MessageBuilders;
import com.zalratec.bytes.ByteValue;
import com.zalratec.callback.ResponseCallback;
import com.zalratec.custom.CustomMessageBuilder;
import com.zalratec.errors.FailureReason;
import com.zalratec.keys.BuilderKey;
import com.zalratec.logging.SdkLogger;
import com.zalratec.message.ProcessingMessage;
import com.s.gt.PaymentFlow;
import com.zalratec.session.ReaderConnection;
import com.gardatia.tags.TlvRecord;
import com.gardatia.tags.TlvSet;
import com.zalratec.transaction.ContactlessTransaction;

import java.util.List;

public final class ContactlessFlow extends ResponseStep {
    /**
     * Receives control only on the successful path through onRecords; both failure paths finish
     * without calling it.
     */
    private final FollowUpStep nextStep;
    private final SdkLogger logger = SdkLogger.create("ContactlessReaderSdk::core", this.getClass().getSimpleName(), "3.0.4");

    public ContactlessFlow(ReaderConnection connection, ContactlessTransaction transaction, FollowUpStep nextStep, ResponseCallback callback) {
        super(connection, callback, transaction);
        this.nextStep = nextStep;
    }

    @Override
    public final void onRecords(List<TlvRecord> records) {
        // The records are stored before the follow-up step runs, so that step can read them from
        // the transaction.
        this.transaction.records = records;
        this.nextStep.execute(this.message, this.host, this.machine);
    }

    @Override
    public final void onParseError() {
        ByteValue rawData = this.transaction.rawData;
        PaymentFlow paymentFlow = this.paymentFlow;
        FailureReason reason = FailureReason.PARSING_ERROR;
        // The unparsed bytes are put on the response before it is reported, so the report carries
        // the data that failed to parse.
        paymentFlow.response.setData(rawData);
        paymentFlow.reporter.report(paymentFlow.response);
        finish(paymentFlow.failure(reason), false);
    }

    @Override
    public final void onStatusWord(short statusCode) {
        PaymentFlow paymentFlow = this.paymentFlow;
        FailureReason reason = FailureReason.STATUS_BYTES;
        // The status word is stored before paymentFlow.failure is called, so it is already set
        // when the failure is built and passed to finish.
        paymentFlow.statusWord.set(statusCode);
        finish(paymentFlow.failure(reason), false);
    }

    @Override
    public final ProcessingMessage createMessage(TlvSet tlvSet, boolean isFinal) {
        BuilderKey builderKey = this.transaction.kernel.responseBuilderKey();
        // An unregistered key throws SecurityException instead of returning null; a registered
        // builder that is not a CustomMessageBuilder throws ClassCastException at the cast.
        if (MessageBuilders.entries.containsKey(builderKey)) {
            return ((CustomMessageBuilder) MessageBuilders.entries.get(builderKey)).buildFromTags(this.transaction.kernel.context(), tlvSet, isFinal);
        }
        throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
    }
}
