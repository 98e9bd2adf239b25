/*
 * Member-less; TransactionProcessor returns one as its identifier from getIdentifier.
 */
package com.sdk.mode;

public interface ProcessingMode {
}
