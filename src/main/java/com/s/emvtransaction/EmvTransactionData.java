package com.s.emvtransaction;

/** The data its data and state services share. */
public final class EmvTransactionData {
}
