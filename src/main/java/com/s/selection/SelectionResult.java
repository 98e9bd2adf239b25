package com.s.selection;

import com.s.emv3.KernelError;
import com.s.emv3.TerminalStatus;
import com.s.emv3.TransmissionStatus;

/**
 * How application selection ended: a kernel error, a communication error or the terminal's exit
 * reason; each may be null.
 */
public final class SelectionResult {
    /** Selection ended with no candidate application left. */
    public static final SelectionResult EMPTY_CANDIDATE_LIST = new SelectionResult(KernelError.EMPTY_CANDIDATE_LIST, null, null);

    private final KernelError kernelError;
    private final TransmissionStatus communicationError;
    private final TerminalStatus exitReason;

    public SelectionResult(KernelError kernelError, TransmissionStatus communicationError, TerminalStatus exitReason) {
        this.kernelError = kernelError;
        this.communicationError = communicationError;
        this.exitReason = exitReason;
    }

    public KernelError getKernelError() {
        return kernelError;
    }

    public TransmissionStatus getCommunicationError() {
        return communicationError;
    }

    public TerminalStatus getExitReason() {
        return exitReason;
    }
}
