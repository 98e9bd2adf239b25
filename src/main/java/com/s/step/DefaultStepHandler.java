package com.s.step;

import com.s.gy.Machine;
import com.s.ha.TransactionHost;
import com.s.request.Request;

/**
 * Takes a request that needs no action.
 */
public final class DefaultStepHandler implements StepHandler {
    @Override
    public void handle(Request request, TransactionHost host, Machine machine) {
    }
}
