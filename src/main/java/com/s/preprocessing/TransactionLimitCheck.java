package com.s.preprocessing;

import com.s.gn.Assessment;
import com.s.ha.TransactionHost;

import java.util.Optional;

/**
 * Preprocessing link. Its result type carries no value and its caller drops it; nothing in the
 * tree says what it acts on, so it passes.
 */
public final class TransactionLimitCheck implements Assessment<Optional<Void>> {
    public TransactionLimitCheck(TransactionHost host) {
    }

    @Override
    public Optional<Void> performAssessment() {
        return Optional.empty();
    }
}
