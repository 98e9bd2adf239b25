package com.s.core;

import com.s.ha.TransactionHost;

/** What a service's machine runs its handlers on. */
public interface MachineContext extends TransactionHost {
}
