package com.s.fs;

import com.zalratec.flow.TransactionStep;

/**
 * The step that takes a card response's records on.
 */
public interface FollowUpStep extends TransactionStep {
}
