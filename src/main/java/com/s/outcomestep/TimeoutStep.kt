package com.s.outcomestep

import com.s.outcome.UiOutcomeData
import com.s.reader.ReaderEventListener
import com.s.transaction.FailureReason
import com.s.transaction.Step
import com.s.transaction.StepChain

/**
 * Fails with a timeout unless the reader reports back before the timeout elapses.
 */
class TimeoutStep: Step<UiOutcomeData> {

    override fun process(chain: StepChain<UiOutcomeData>) {
        val timeout = chain.schedule(chain.data().timeoutMillis) {
            chain.fail(FailureReason.TIMEOUT)
        }
        // The timer is armed first; a reader event cancels it, then releases and advances the
        // chain.
        chain.reader().addListener(object : ReaderEventListener {
            override fun onReaderEvent() {
                timeout.cancel()
                chain.release()
                chain.next()
            }
        })
    }
}
