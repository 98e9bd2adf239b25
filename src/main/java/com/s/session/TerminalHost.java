package com.s.session;

import com.s.gt.TagStore;
import com.s.kernel.KernelId;

/** The terminal side of a kernel: its data, its kernel id, and where commands go. */
public interface TerminalHost {
    TagStore getTerminalData();

    KernelId getKernelId();

    void send(Object message);
}
