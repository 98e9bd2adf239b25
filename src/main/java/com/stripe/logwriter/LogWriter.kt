/*
 * LogWriter has no members; MonitorLogDispatcher keeps one as its first property.
 */
package com.stripe.logwriter

class LogWriter
