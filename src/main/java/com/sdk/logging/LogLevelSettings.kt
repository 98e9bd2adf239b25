/*
 * Holds an on or off flag for each log level, and all three start enabled.
 */
package com.sdk.logging

internal class LogLevelSettings(private val levels: MutableMap<LogLevel, Boolean> = mutableMapOf(
    LogLevel.DEBUG to true,
    LogLevel.INFO to true,
    LogLevel.ERROR to true
)) : JsonMarker {
    companion object
}
