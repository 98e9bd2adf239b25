/*
 * Checks where the debug log handler sends each entry. Card selection responses always go to the
 * uploading logger. Other entries go there only while the upload switch is on, and otherwise to
 * logcat under the handler's tag.
 */
package com.stripe.core.bbpos.hardware.debuglog

import android.app.Application
import com.stripe.logging.terminal.log.LoggerFactory
import com.stripe.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import kotlin.reflect.KClass

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BbposDebugLogHandlerTest {
    private val uploaded = mutableListOf<String>()
    private var upload = false

    /**
     * The factory's logger records each d() call with tags appended as " key->value", so uploads
     * compare as strings. The trailing lambda reads the switch on each entry.
     */
    private val handler = BbposDebugLogHandler(object : LoggerFactory {
        override fun create(kClass: KClass<*>) = object : SimpleLogger<ApplicationTrace, ApplicationTraceResult> {
            override fun d(message: String, vararg tags: Pair<String, String>) {
                uploaded += message + tags.joinToString("") { " ${it.first}->${it.second}" }
            }
        }
    }) { upload }

    private fun logcat() = ShadowLog.getLogsForTag("BbposDebugLogHandler").map { it.msg }

    @Test
    fun cardSelectionResponsesAlwaysGoToTheUploadingLogger() {
        // Only the type and message make up the upload line, and the extra x entry is dropped.
        handler.handle(mapOf("type" to "CARD_SELECTION_RESPONSE", "message" to "AID A0000000041010", "x" to 1))
        assertEquals(listOf("BbposDebugLog CARD_SELECTION_RESPONSE->AID A0000000041010"), uploaded)
        assertEquals(emptyList<String>(), logcat())
    }

    @Test
    fun otherEntriesFollowTheUploadSwitch() {
        handler.handle(mapOf("type" to "EMV", "level" to 2))
        upload = true
        handler.handle(mapOf("type" to "EMV", "level" to 3))
        // A null entry still goes to logcat as "null" even with upload switched on.
        handler.handle(null)
        assertEquals(listOf("BbposDebugLog: type=EMV, level=3"), uploaded)
        assertEquals(listOf("BbposDebugLog: type=EMV, level=2", "BbposDebugLog: null"), logcat())
    }
}
