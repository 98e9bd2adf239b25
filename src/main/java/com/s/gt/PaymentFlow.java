package com.s.gt;

import com.s.outcome.L1Error;
import com.s.outcome.L2Error;
import com.s.outcome.L3Error;
import com.s.outcome.ReaderStatus;
import com.s.emv3.ServiceType;
import com.s.emv3.TransactionResult;
import com.s.emv3.UiStatus;
import com.gardatia.tags.ComponentFactory;
import com.gardatia.tags.OutcomeParameterSet;
import com.s.tags.ReaderConfig;
import com.s.tags.ReaderEvents;
import com.gardatia.tags.StatusHandler;
import com.s.tags.TagOrder;
import com.gardatia.tags.TlvSet;
import com.s.status.TransactionResultHolder;
import com.s.util.ByteValue;
import com.s.eu.CallbackHelper;
import com.s.util.Releasable;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Builds the outcome TLV set for each way a transaction can end. Every set it builds is also
 * merged into the session store through accept. All components are null until init runs, so
 * calling a start method before init throws NullPointerException.
 */
public final class PaymentFlow implements Releasable, TlvSetConsumer {
    public ReaderEvents          readerEvents;
    public StatusHandler         statusHandler;
    public ReaderConfig          readerConfig;
    public OutcomeParameterSet   outcome;
    public TagOrder              order;
    public TlvBuilder            builder;
    /** Set when the amount is above the CVM required limit. */
    public final AtomicBoolean   cvmRequired = new AtomicBoolean();

    /** The entry point settings loaded for the flow, and the state they are applied to. */
    public final Settings        settings = new Settings();
    public final State           state = new State();
    /** The card's raw response, reported as is, and the status word it ended with. */
    public final Response        response = new Response();
    public Reporter              reporter;
    public final StatusWord      statusWord = new StatusWord();

    private final TagStore emvStore;
    private final TagStore readerStore;
    private final TagStore sessionStore;

    public PaymentFlow(final TagStore emvStore,
                       final TagStore readerStore,
                       final TagStore sessionStore) {
        this.emvStore     = emvStore;
        this.readerStore  = readerStore;
        this.sessionStore = sessionStore;
    }

    public final void init() {
        // Each call creates fresh components from the factory. TransactionSession.clear calls this
        // again for every new session.
        this.outcome      = (OutcomeParameterSet) ComponentFactory.create(14647593);
        this.readerConfig = (ReaderConfig) ComponentFactory.create(14647573);
        this.statusHandler = (StatusHandler)ComponentFactory.create(14647574);
        this.order        = (TagOrder) ComponentFactory.create(16744710);
        // readerConfig is attached to the order once here. startTransaction adds it again and
        // startSelectApplication attaches it again.
        order.attach(readerConfig);

        this.readerEvents = (ReaderEvents) ComponentFactory.create(16744709);

        // The builder reports each built set back to this flow, and accept merges it into the
        // session store.
        this.builder = new TlvBuilder(this);
    }

    public final TlvSet startTransaction() {
        outcome.setStatus(TransactionResult.END_APPLICATION);
        readerConfig.setL3Error(L3Error.STOP);
        order.add(readerConfig);
        outcome.setUiRequestOnOutcome(false);
        // Both outcome and an order must be set before build, or build throws
        // IllegalArgumentException.
        builder = new TlvBuilder(this);
        builder.outcome = outcome;
        return builder.withOrder(order).build();
    }

    /**
     * Ends like startTransaction, but with the caller's L3 error. readerConfig is not added to the
     * order a second time.
     */
    public final TlvSet startWithTerminal(final L3Error terminal) {
        outcome.setStatus(TransactionResult.END_APPLICATION);
        readerConfig.setL3Error(terminal);
        outcome.setUiRequestOnOutcome(false);
        builder = new TlvBuilder(this);
        builder.outcome = outcome;
        return builder.withOrder(order).build();
    }

    /**
     * Sets the same fields as startWithBilling in a different order. Both include the status
     * handler in the outcome.
     */
    public final TlvSet startBilling(final L2Error error) {
        readerConfig.setL2Error(error);
        readerConfig.setMessageOnError(UiStatus.ERROR_OTHER_CARD);

        statusHandler.setMessage(UiStatus.ERROR_OTHER_CARD);
        statusHandler.setStatus(ReaderStatus.NOT_READY);

        outcome.setUiRequestOnOutcome(true);
        outcome.setStatus(TransactionResult.END_APPLICATION);
        builder.outcome = outcome;

        return builder.withOrder(order).withStatusHandler(statusHandler).build();
    }

    /** Creates the components when init has not run yet. */
    public final void prepare() {
        if (outcome == null) {
            init();
        }
    }

    /** startBilling with the L2 error of the same name as the reason. */
    public final TlvSet errorOutcome(final com.sdk.outcome.OutcomeReason reason) {
        return startBilling(L2Error.valueOf(reason.name()));
    }

    /** startWithBillingAndCode with the L2 error of the same name as the reason. */
    public final TlvSet statusOutcome(final com.sdk.outcome.OutcomeReason reason, final short sw1sw2) {
        prepare();
        return startWithBillingAndCode(L2Error.valueOf(reason.name()), sw1sw2);
    }

    /** No outcome is defined for a card response record here. */
    public final TlvSet responseOutcome(final com.sdk.outcome.ResponseRecord record) {
        throw new UnsupportedOperationException("no outcome for a response record");
    }

    public final TlvSet startWithBilling(L2Error error) {
        statusHandler.setMessage(UiStatus.ERROR_OTHER_CARD);
        statusHandler.setStatus(ReaderStatus.NOT_READY);

        outcome.setStatus(TransactionResult.END_APPLICATION);
        outcome.setUiRequestOnOutcome(true);

        readerConfig.setL2Error(error);
        readerConfig.setMessageOnError(UiStatus.ERROR_OTHER_CARD);

        builder.outcome = outcome;
        return builder.withOrder(order).withStatusHandler(statusHandler).build();
    }

    /**
     * Copies the EMV tags into the order before the error fields are set. The given code is stored
     * as the status word.
     */
    public final TlvSet startWithBillingAndCode(L2Error error, short code) {
        copyOrderTags();

        readerConfig.setL2Error(error);
        readerConfig.setMessageOnError(UiStatus.ERROR_OTHER_CARD);
        readerConfig.setStatusWord(code);

        statusHandler.setMessage(UiStatus.ERROR_OTHER_CARD);
        statusHandler.setStatus(ReaderStatus.NOT_READY);

        outcome.setStatus(TransactionResult.END_APPLICATION);
        outcome.setUiRequestOnOutcome(true);
        builder.outcome = outcome;

        return builder.withOrder(order).withStatusHandler(statusHandler).build();
    }

    /**
     * Asks for a restart instead of a plain end: READY_TO_READ, restart requested, and start at
     * ServiceType.B. The status value is six zero digits.
     */
    public final TlvSet startPinVerification(L1Error error) {
        copyOrderTags();

        statusHandler.setMessage(UiStatus.TRY_AGAIN);
        statusHandler.setStatus(ReaderStatus.READY_TO_READ);
        statusHandler.setValue(ByteValue.of("000000"));

        outcome.setStatus(TransactionResult.END_APPLICATION);
        outcome.setStart(ServiceType.B);
        outcome.setRestartRequested(true);

        readerConfig.setL1Error(error);
        readerConfig.setMessageOnError(UiStatus.TRY_AGAIN);

        builder.outcome = outcome;

        return builder.withOrder(order).withStatusHandler(statusHandler).build();
    }

    /**
     * No status handler is passed here. A fresh builder is used, so one set by an earlier call
     * is not included.
     */
    public final TlvSet startSelectApplication(L2Error error) {
        outcome.setStatus(TransactionResult.SELECT_NEXT);
        outcome.setStart(ServiceType.C);
        outcome.setUiRequestOnOutcome(false);

        copyOrderTags();

        readerConfig.setL2Error(error);
        order.attach(readerConfig);

        builder = new TlvBuilder(this);
        builder.outcome = outcome;

        return builder.withOrder(order).build();
    }

    /**
     * A fresh outcome parameter set, so values of an earlier outcome do not carry over.
     */
    public final void resetOutcome() {
        this.outcome = (OutcomeParameterSet) ComponentFactory.create(14647593);
    }

    /**
     * A fresh UI request, so values of an earlier request do not carry over.
     */
    public final void resetUiRequest() {
        this.statusHandler = (StatusHandler) ComponentFactory.create(14647574);
    }

    /**
     * The outcome of a kernel result: its status, with the order.
     */
    public final TlvSet sendResult(final TransactionResultHolder result) {
        outcome.setStatus(result.result);
        builder.outcome = outcome;
        return builder.withOrder(order).build();
    }

    /**
     * Adds tags in TagOrder.TAG_IDS order. Ids missing from the EMV store are skipped.
     */
    /** The outcome when application selection ended with result, as startWithBilling gives it. */
    public final TlvSet buildStartData(final com.s.selection.SelectionResult result) {
        return startWithBilling(L2Error.valueOf(result.getKernelError().name()));
    }

    /**
     * The outcome of a failed card response; a status bytes failure carries the stored status
     * word.
     */
    public final TlvSet failure(final com.zalratec.errors.FailureReason reason) {
        prepare();
        if (reason == com.zalratec.errors.FailureReason.STATUS_BYTES) {
            return startWithBillingAndCode(L2Error.STATUS_BYTES, statusWord.value);
        }
        return startWithBilling(L2Error.valueOf(reason.name()));
    }

    public final void copyOrderTags() {
        for(final Integer tagId : TagOrder.TAG_IDS) {
            if(emvStore.getTag(tagId) != null) {
                order.add(emvStore.getTag(tagId));
            }
        }
    }

    public final void collectTags() {
        outcome.setUiRequestOnRestart(true);

        // Looks up each tag in the session store first, then the reader store, then the EMV store.
        for(final int tagId : ReaderEvents.TAG_IDS) {
            // The first store that holds the tag wins, and later stores are not consulted. A tag
            // missing from all three stores is left out.
            if(sessionStore.getTag(tagId) != null) {
                readerEvents.add(sessionStore.getTag(tagId));
            } else if(readerStore.getTag(tagId) != null) {
                readerEvents.add(readerStore.getTag(tagId));
            } else if(emvStore.getTag(tagId) != null) {
                readerEvents.add(emvStore.getTag(tagId));
            }
        }
    }

    @Override
    public final void accept(final TlvSet tlvSet) {
        // Merges into the session store rather than replacing its contents.
        sessionStore.replace(tlvSet);
    }

    /**
     * Releases the factory-made components. The builder holds references to them but is not
     * released separately.
     */
    @Override public final void release() {
        CallbackHelper.release(outcome);
        CallbackHelper.release(readerConfig);
        CallbackHelper.release(statusHandler);
        CallbackHelper.release(order);
        CallbackHelper.release(readerEvents);

    }

    public static final class Settings {
        public com.s.entry.EntryPointBase entryPoint;

        public final void load(final com.s.entry.EntryPointBase entryPoint) {
            this.entryPoint = entryPoint;
        }
    }

    /** Applying settings readies the flow's outcome components for them. */
    public final class State {
        public final void apply(final Settings settings) {
            prepare();
        }
    }

    public static final class Response {
        public com.zalratec.bytes.ByteValue data;

        public final void setData(final com.zalratec.bytes.ByteValue data) {
            this.data = data;
        }
    }

    /** Where the card's raw responses are reported. */
    public interface Reporter {
        void report(Response response);
    }

    public static final class StatusWord {
        public short value;

        public final void set(final short value) {
            this.value = value;
        }
    }
}
