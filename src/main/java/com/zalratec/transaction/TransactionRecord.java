package com.zalratec.transaction;

/**
 * What one run of the processing step records for the transaction.
 */
public final class TransactionRecord {
}
