/*
 * Holds a single UI message id, TIME_OUT.
 */
package com.s.ui;

public enum MessageId {
    TIME_OUT
}
