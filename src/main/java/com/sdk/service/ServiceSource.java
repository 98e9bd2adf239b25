package com.sdk.service;

import com.s.kernel.KernelId;
import com.s.label.Label;

public interface ServiceSource {
    /** The kernel this source serves; a source that serves none refuses. */
    default KernelId getKernelId() {
        throw new UnsupportedOperationException("this source serves no kernel");
    }

    default Label getLabel() {
        throw new UnsupportedOperationException("this source serves no kernel");
    }
}
