/*
 * Routes reader debug-log maps. A null map only gets a local warning. Card selection responses
 * always go to the SimpleLogger as a type and message pair. Any other map is flattened to one
 * string, which goes to that logger or only to the Android log, depending on a provider read on
 * each call.
 */
package com.stripe.core.bbpos.hardware.debuglog

import com.stripe.core.bbpos.hardware.BBPOSLogHelper
import com.stripe.core.stripeterminal.log.AndroidLog
import com.stripe.logging.terminal.log.LoggerFactory
import com.stripe.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import javax.inject.Provider

internal class BbposDebugLogHandler(
    loggerFactory: LoggerFactory,
    private val shouldUploadGenericDebugLog: Provider<Boolean>
) {
    /**
     * Created once per handler by the factory for this class.
     */
    private val logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult> =
        loggerFactory.create(BbposDebugLogHandler::class)

    fun handle(debugLogMap: Map<String, Any>?) {
        // A null map is warned about locally and never reaches the SimpleLogger.
        if (debugLogMap == null) {
            AndroidLog.w(TAG, "$MESSAGE: null")
            return
        }

        // Card selection responses are always sent to the logger.
        if (debugLogMap[KEY_TYPE].toString() == CARD_SELECTION_RESPONSE) {
            // Both values are converted with toString, so a missing message shows as "null". The
            // upload flag is not consulted here.
            logger.d(MESSAGE, debugLogMap[KEY_TYPE].toString() to debugLogMap[KEY_MESSAGE].toString())
            return
        }
        val finalMessage = constructGenericDebugLogMessage(debugLogMap)
        // The provider is read on every call, so a changed flag applies to the next log.
        if (shouldUploadGenericDebugLog.get()) {
            logger.d(finalMessage)
        } else {
            AndroidLog.d(TAG, finalMessage)
        }
    }

    /**
     * Puts MESSAGE before the string BBPOSLogHelper builds from the whole map. Null values are
     * accepted here, though handle passes non-null ones.
     */
    fun constructGenericDebugLogMessage(debugLogMap: Map<String, Any?>): String {
        return "$MESSAGE: ${BBPOSLogHelper.toLogString(debugLogMap)}"
    }

    companion object {
        private const val TAG = "BbposDebugLogHandler"
        const val MESSAGE = "BbposDebugLog"
        const val KEY_TYPE = "type"
        const val KEY_MESSAGE = "message"
        const val CARD_SELECTION_RESPONSE = "CARD_SELECTION_RESPONSE"
    }
}
