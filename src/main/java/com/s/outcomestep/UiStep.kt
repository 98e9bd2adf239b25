/*
 * Decides whether to wait before showing the secondary UI request, based on the primary request's
 * hold time.
 */
package com.s.outcomestep

import com.s.outcome.UiOutcomeData
import com.s.transaction.Step
import com.s.transaction.StepChain

/**
 * Waits for the hold time of the primary request, then shows the secondary request.
 */
class UiStep: Step<UiOutcomeData> {

    private val multiplier = 100

    private var defaultHoldTime = 0L

    override fun process(chain: StepChain<UiOutcomeData>) {

        val outcomeData = chain.data()

        val requestHoldTime = outcomeData.primaryRequest?.holdTime?.toLong()
        val holdTime = requestHoldTime ?: defaultHoldTime
        // The hold time is multiplied by 100 to give milliseconds, so a hold time of 5 waits 500
        // ms. A missing hold time gives 0, which fails the check below, and the chain continues at
        // once.
        val timeoutMillis = holdTime * multiplier

        if (chain.processingData().secondaryRequestFollows && timeoutMillis > defaultHoldTime) {
            chain.schedule(timeoutMillis) {
                // Read only when the timer fires, so a secondary request set during the wait is
                // shown.
                val secondaryRequest = chain.data().secondaryRequest

                if (secondaryRequest != null) {
                    chain.showUiRequest(secondaryRequest)
                }
                chain.next()
            }
        } else {
            chain.next()
        }
    }
}
