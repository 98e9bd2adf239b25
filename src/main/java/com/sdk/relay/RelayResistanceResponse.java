/*
 * Processes the card's reply to the relay resistance command and judges its timing. Replies
 * carrying status bytes, a parsing error or a response record end the step through finish with an
 * outcome from the payment flow. Card records are added to the session store, and a measured
 * processing time is derived from the elapsed time and from the configured and card-supplied
 * transmission times. That time either rejects the card data, triggers a retry through the relay
 * resistance handler while rrpCounter is below 2, or is accepted with threshold and time-limit
 * flags set in the verification results.
 */
package com.sdk.relay;

import com.sdk.builder.BuilderRegistry;
import com.sdk.card.CardResponseHandler;
import com.sdk.command.CommandMessageBuilder;
import com.sdk.emv.EmvSession;
import com.sdk.host.HostConnection;
import com.sdk.message.Message;
import com.sdk.outcome.OutcomeReason;
import com.sdk.outcome.ResponseRecord;
import com.sdk.processing.CommandResponseProcessor;
import com.sdk.profile.Profile;
import com.sdk.session.TransactionSession;
import com.s.gt.PaymentFlow;
import com.gardatia.tags.ComponentFactory;
import com.gardatia.tags.TlvRecord;
import com.gardatia.tags.TlvSet;
import com.sdk.tags.VerificationResults;
import com.sdk.util.ByteValue;
import com.sdk.util.Numbers;

import java.util.List;
import java.util.Objects;

/**
 * Checks the measured processing time of the relay resistance exchange.
 */
public final class RelayResistanceResponse extends CommandResponseProcessor {
    /**
     * Handler that resends the relay resistance command when the measured time is above the upper
     * bound.
     */
    private final RelayResistanceHandler retryHandler;

    public RelayResistanceResponse(final HostConnection connection, final RelayResistanceHandler retryHandler,
                                  final CardResponseHandler cardResponseHandler) {
        super(connection, cardResponseHandler);
        this.retryHandler = retryHandler;
    }

    @Override
    public final void onStatus(final short sw1sw2) {
        // Each of these non-record replies ends the step with an outcome and false, with no retry.
        finish(paymentFlow.statusOutcome(OutcomeReason.STATUS_BYTES, sw1sw2), false);
    }

    @Override
    public final void onParsingError() {
        PaymentFlow outcomeManager = (paymentFlow
                );
        OutcomeReason event = (OutcomeReason.PARSING_ERROR);
        // prepare is called on the payment flow before the error outcome is built, as on the card
        // data error path below.
        outcomeManager.prepare();
        finish(outcomeManager.errorOutcome(event), false);
    }

    @Override
    public final void onResponse(final ResponseRecord record) {
        finish(paymentFlow.responseOutcome(record), false);
    }

    @Override
    public final void onRecords(final List<TlvRecord> records) {
        EmvSession emvSession = (EmvSession) session;
        sessionStore.addAll(records);

        VerificationResults verificationResults = (VerificationResults)
                readerStore.get(149);

        // The session's elapsed time is scaled by 10 before it is compared with the configured and
        // card times.
        float timeTaken = emvStore.elapsedTime * 10L;

        // A tag absent from its store reads as 0, so a missing time subtracts nothing.
        int expectedCommandTime = readConfigValue(14647604);
        int expectedResponseTime = readConfigValue(14647605);
        int deviceTransmissionTime = readCardValue(14648069);

        // Elapsed time minus the expected transmission times, never below zero
        float processingTime = timeTaken - expectedCommandTime - Math.min(expectedResponseTime, deviceTransmissionTime);

        // Example: timeTaken 50, expectedCommandTime 10 and response times 20 and 15 give 50 - 10
        // - 15 = 25. A negative result such as -3 is clamped to 0, and any fraction is dropped by
        // floor before the int cast.
        int measuredProcessingTime = (int) Math.floor(Math.max(0.0F, processingTime));

        // The measured time is stored in the reader store as a two-byte value.
        readerStore.put(ComponentFactory.create(
                14648070,
                Numbers.toBytes(measuredProcessingTime, 2)));

        int minProcessingTime = readCardValue(14648067);
        int minGracePeriod = readConfigValue(14647602);
        // Example: a card minimum of 30 and a grace period of 5 give a bound of 25, so a measured
        // 24 aborts. A negative bound is raised to 0, which a clamped time can never be below.
        int lowerBound = minProcessingTime - minGracePeriod;

        // Below the lower bound the card data is rejected
        boolean abortTransaction = (measuredProcessingTime < (Math.max(0, lowerBound)));
        if (abortTransaction) {
            PaymentFlow outcomeManager = (paymentFlow
                    );
            OutcomeReason event = (OutcomeReason.CARD_DATA_ERROR);
            outcomeManager.prepare();
            finish(outcomeManager.errorOutcome(event), false);
            return;
        }

        int maxProcessingTime = readCardValue(14648068);
        int maxGracePeriod = readConfigValue(14647603);
        // Example: a card maximum of 40 plus a grace period of 10 gives 50, so a measured 51 is
        // above the bound.
        int upperBound = maxProcessingTime + maxGracePeriod;
        final boolean aboveUpperBound = measuredProcessingTime > upperBound;
        // Above the upper bound the exchange is retried while the counter is below 2
        if (!aboveUpperBound || emvSession.rrpCounter >= 2) {
            // Stores the number of retries already made, as counted by the increment at the end of
            // this method.
            readerStore.put(
                    ComponentFactory.create(14648071,
                            ByteValue.of(emvSession.rrpCounter)
                                    .bytes()));

            // aboveUpperBound can be true here only when the counter has reached 2, so the limit is
            // flagged rather than retried.
            if (aboveUpperBound) {
                verificationResults.markTimeLimitsExceeded();
            }
            int mismatchThreshold = readConfigValue(14647607);
            int accuracyThreshold = readConfigValue(14647606);
            int terminalResponseTime = readConfigValue(
                    14647605);
            int deviceResponseTime = readCardValue(
                    14648069);
            int minTime = readCardValue(
                    14648067);

            // Both times must be non-zero to avoid division by zero. Each is taken as an integer
            // percentage of the other: 50 and 80 give 62 and 160, so a mismatch threshold of 70 is
            // crossed. The third test flags a measured time more than the accuracy threshold above
            // the card's minimum.
            if (deviceResponseTime != 0 && terminalResponseTime != 0 && (
                    ((deviceResponseTime * 100) / terminalResponseTime) < mismatchThreshold ||
                    ((terminalResponseTime * 100) / deviceResponseTime) < mismatchThreshold ||
                    Math.max(0, measuredProcessingTime - minTime) > accuracyThreshold
            )) {
                verificationResults.markThresholdExceeded();
            }

            // Relay resistance is marked performed on every accepted path, whether or not a flag
            // was set above. finish gets no outcome and true, unlike the error paths.
            verificationResults.markRelayResistancePerformed();
            finish(null, true);
            return;
        }

        // The counter goes up before the resend. Starting from 0, two above-bound results retry at
        // 1 and 2, and a third is accepted with the time-limit flag, so at most three exchanges
        // occur.
        emvSession.rrpCounter = emvSession.rrpCounter + 1;
        retryHandler.handle(message, session, machine);
    }

    /**
     * Builds the message with the command builder registered for the session's profile.
     */
    @Override
    public final Message buildMessage(final TlvSet terminal, final boolean contactless) {
        final TransactionSession emvSession = (EmvSession) session;
        final Profile key = emvSession.configuration.commandProfile();
// A missing builder throws SecurityException out of buildMessage.
if (!BuilderRegistry.entries.containsKey(key)) throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
return ((CommandMessageBuilder) BuilderRegistry.entries.get(key)).build(
                emvSession.configuration.parameters(), terminal, contactless);
    }

    /**
     * Helper method that converts tag into integer for existing tag set and returns 0
     * if one does not exist.
     */
    private int readConfigValue(final int tag) {
        // Reads from terminalStore. readCardValue reads the same way from sessionStore, where
        // onRecords adds the card records.
        final TlvRecord existingTag = terminalStore.get(tag);
        Objects.nonNull(existingTag);
        if (existingTag != null) {
            return Numbers.toInt(existingTag.value().bytes());
        }

        return 0;
    }

    /**
     * Helper method that converts tag into integer for existing tag set and returns 0
     * if one does not exist.
     */
    private int readCardValue(final int tag) {
        final TlvRecord pooledTag = sessionStore.get(tag);
        Objects.nonNull(pooledTag);
        if (pooledTag != null) {
            return Numbers.toInt(pooledTag.value().bytes());
        }

        return 0;
    }

}
