/*
 * Builds the TerminalActionAnalysisData snapshot for a transaction from three context objects: the
 * outcome flags, the reader slots and the transaction status info. Named getters and single bits
 * of the byte flags are passed by position into the record. The record is returned as an Object
 * through the AuthDataBuilder contract.
 */
package com.s.terminal;

import com.s.dm.ByteFlagId;
import com.sdk.outcome.OutcomeFlags;
import com.s.reader.ReaderSlots;
import com.sdk.status.TransactionStatusInfo;
import com.s.transaction.AuthDataBuilder;
import com.sdk.transaction.Transaction;

public final class TerminalAnalysisFactory implements AuthDataBuilder {

    @Override
    public final Object build(Transaction transaction) {
        TerminalActionAnalysisData data;
        OutcomeFlags outcomeFlags = transaction.getContext().getOutcomeFlags();
        ReaderSlots readerSlots = transaction.getContext().getReaderSlots();
        TransactionStatusInfo statusInfo = transaction.getContext().getTransactionStatusInfo();
        // The argument position decides which field each value lands in. For example, the
        // configFlags SIXTH and SEVENTH bits become switchOtherInterfaceIfOdaFailed and
        // processOnlineIfCdaFailed, and the firstByte SIXTH bit becomes iccDataMissing. Reordering
        // these lines therefore silently changes routing.
        data = new TerminalActionAnalysisData(
                outcomeFlags.isAAC,
                statusInfo.getPinTryLimitExceeded(),
                readerSlots.getOfflineDataAuthenticationWasNotPerformed(),
                readerSlots.getCompositeDynamicDataAuthenticationWasFailed(),
                outcomeFlags.isTc,
                statusInfo.configFlags.getFlag(ByteFlagId.Bit.SIXTH),
                statusInfo.configFlags.getFlag(ByteFlagId.Bit.SEVENTH),
                readerSlots.secondByte.getFlag(ByteFlagId.Bit.FIFTH),
                readerSlots.getCardAppearsOnTerminalExceptionFile(),
                readerSlots.firstByte.getFlag(ByteFlagId.Bit.SIXTH),
                readerSlots.secondByte.getFlag(ByteFlagId.Bit.SEVENTH),
                statusInfo.configFlags.getFlag(ByteFlagId.Bit.THIRD),
                statusInfo.configFlags.getFlag(ByteFlagId.Bit.FOURTH),
                readerSlots.secondByte.getFlag(ByteFlagId.Bit.SIXTH)
        );

        return data;
    }
}
