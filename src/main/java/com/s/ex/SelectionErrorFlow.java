/*
 * Turns the outcome of application selection into one listener report. It reads the selection
 * result from the session's tags and reports a kernel error first, else a communication error,
 * else an exit reason. A stop exit is sent as onStop. A static helper hands out a cached random
 * number.
 */
package com.s.ex;

import com.s.ez.ConfigListener;
import com.s.emv3.KernelError;
import com.s.emv3.TerminalStatus;
import com.s.emv3.TransmissionStatus;
import com.s.handler.Handler;
import com.s.host.AppManager;
import com.s.selection.SelectionResult;
import com.s.selection.SelectionTag;

import java.util.Random;

public final class SelectionErrorFlow extends PaymentFlow {
    public static int randomValue;
    public static int requestCounter;

    public SelectionErrorFlow(AppManager appManager) {
        super(appManager);
    }

    @Override
    protected final void handleError(com.s.terminal.TerminalContext terminal, com.s.listener.FlowListener listener) {
        Handler handlerBefore = this.handler;
        ConfigListener transactionListenerService = listener.transactionListener;
        // The session must be a TransactionSession and the tag found under this id a SelectionTag,
        // or the casts throw.
        SelectionResult selectionResponse = ((SelectionTag) ((com.s.session.TransactionSession) terminal.getSession()).tags.find(16744710)).getResult();
        KernelError kernelError = selectionResponse.getKernelError();
        if (kernelError != null) {
            // Each listed kernel error maps to its own outcome code; for example, STATUS_BYTES
            // gives FAILED_STATUS_WORD and CAM_FAILED gives CARD_AUTHENTICATION_FAILURE. Any other
            // kernel error becomes PROCESSING_ERROR.
            transactionListenerService.onError(selectionResponse.getKernelError() == KernelError.STATUS_BYTES ? com.s.outcome.ErrorCode.FAILED_STATUS_WORD : selectionResponse.getKernelError() == KernelError.PARSING_ERROR ? com.s.outcome.ErrorCode.DATA_PARSING_ERROR : selectionResponse.getKernelError() == KernelError.EMPTY_CANDIDATE_LIST ? com.s.outcome.ErrorCode.EMPTY_CANDIDATE_LIST : selectionResponse.getKernelError() == KernelError.CAM_FAILED ? com.s.outcome.ErrorCode.CARD_AUTHENTICATION_FAILURE : selectionResponse.getKernelError() == KernelError.CARD_DATA_MISSING ? com.s.outcome.ErrorCode.CARD_DATA_MISSING : selectionResponse.getKernelError() == KernelError.CARD_DATA_ERROR ? com.s.outcome.ErrorCode.CARD_DATA_FORMAT_ERROR : selectionResponse.getKernelError() == KernelError.MAX_LIMIT_EXCEEDED ? com.s.outcome.ErrorCode.MAX_LIMIT_EXCEEDED : selectionResponse.getKernelError() == KernelError.TERMINAL_DATA_ERROR ? com.s.outcome.ErrorCode.TERMINAL_DATA_FORMAT_ERROR : com.s.outcome.ErrorCode.PROCESSING_ERROR);
        } else {
            TransmissionStatus communicationError = selectionResponse.getCommunicationError();
            if (communicationError != null) {
                // TRANSMISSION_ERROR and TIMEOUT_ERROR both become CARD_COMMUNICATION_ERROR;
                // PROTOCOL_ERROR and any other status become PROCESSING_ERROR.
                transactionListenerService.onError(selectionResponse.getCommunicationError() == TransmissionStatus.TRANSMISSION_ERROR ? com.s.outcome.ErrorCode.CARD_COMMUNICATION_ERROR : selectionResponse.getCommunicationError() != TransmissionStatus.PROTOCOL_ERROR ? selectionResponse.getCommunicationError() == TransmissionStatus.TIMEOUT_ERROR ? com.s.outcome.ErrorCode.CARD_COMMUNICATION_ERROR : com.s.outcome.ErrorCode.PROCESSING_ERROR : com.s.outcome.ErrorCode.PROCESSING_ERROR);
            } else if (selectionResponse.getExitReason() == TerminalStatus.TIME_OUT) {
                // Exit reasons are checked only when neither error is set, and a timed-out exit is
                // reported like a communication failure.
                transactionListenerService.onError(com.s.outcome.ErrorCode.CARD_COMMUNICATION_ERROR);
            } else if (selectionResponse.getExitReason() == TerminalStatus.AMOUNT_NOT_PRESENT) {
                transactionListenerService.onError(com.s.outcome.ErrorCode.TRANSACTION_DATA_MISSING);
            } else if (selectionResponse.getExitReason() == TerminalStatus.STOP) {
                // Any exit reason other than these three leads to no listener call at all.
                transactionListenerService.onStop();
            }
        }
        Handler handlerAfter = this.handler;
    }

    /* Returns a cached random value that is refreshed once every 6908775 calls. */
    public static int nextRandomValue() {
        int i = requestCounter;
        // Post-increment: the check uses the count from before this call, so the first call (count
        // 0) draws a new value.
        requestCounter = i + 1;
        if (i % 6908775 != 0) {
            return randomValue;
        }
        // A new Random is built for each draw, and the result lies from 0 up to one less than the
        // bound.
        int nextInt = new Random().nextInt(1378176021);
        randomValue = nextInt;
        return nextInt;
    }
}
