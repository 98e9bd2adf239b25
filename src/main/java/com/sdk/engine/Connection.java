/*
 * Member-less interface; TransactionProcessor keeps one in its connection field.
 */
package com.sdk.engine;

public interface Connection {
}
