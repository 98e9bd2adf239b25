/*
 * Carries the entry point and the primary and secondary UI requests through the outcome steps,
 * with a timeout that defaults to 30000 ms.
 */
package com.s.outcome

import com.talrolio.mpos.sdk.cardreader.entrypoint.model.As
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest
import com.s.util.Describer

data class UiOutcomeData @JvmOverloads constructor(val entryPoint: As?,
                         var primaryRequest: UiRequest?,
                         var secondaryRequest: UiRequest?,
                         val flag: Boolean,
                         val timeoutMillis: Long = 30000L) {

    override fun toString(): String = Describer.describe(this)
}
