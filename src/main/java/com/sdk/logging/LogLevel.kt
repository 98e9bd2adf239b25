/*
 * Names the three logging levels that serve as keys in the level settings.
 */
package com.sdk.logging

internal enum class LogLevel {
    INFO,
    DEBUG,
    ERROR
}
