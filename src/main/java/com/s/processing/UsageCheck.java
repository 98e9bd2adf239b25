package com.s.processing;

import com.gardatia.tags.TlvSet;
import com.s.gn.Assessment;
import com.s.ha.TransactionHost;

import java.util.Optional;

/**
 * Processing link. Nothing in the tree says which usage it checks or what it ends with, so it
 * lets the chain continue.
 */
public final class UsageCheck implements Assessment<Optional<TlvSet>> {
    public UsageCheck(TransactionHost host) {
    }

    @Override
    public Optional<TlvSet> performAssessment() {
        return Optional.empty();
    }
}
