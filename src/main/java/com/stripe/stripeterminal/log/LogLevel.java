/*
 * Log levels that Terminal.init accepts; INFO is the only one.
 */
package com.stripe.stripeterminal.log;

public enum LogLevel {
    INFO
}
