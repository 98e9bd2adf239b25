package com.s.step;

import com.s.gy.Machine;
import com.s.ha.TransactionHost;
import com.s.request.Request;

/**
 * Handles a request that reached a machine state.
 */
public interface StepHandler {
    void handle(Request request, TransactionHost host, Machine machine);
}
