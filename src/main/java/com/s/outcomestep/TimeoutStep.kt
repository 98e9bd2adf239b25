/*
 * Races a scheduled timeout against the first reader event, and the shared flag lets only the
 * first of them act.
 */
package com.s.outcomestep

import com.s.outcome.UiOutcomeData
import com.s.reader.ReaderEventListener
import com.s.transaction.FailureReason
import com.s.transaction.Step
import com.s.transaction.StepChain
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Fails with a timeout unless the reader reports back before the timeout elapses.
 */
class TimeoutStep: Step<UiOutcomeData> {

    override fun process(chain: StepChain<UiOutcomeData>) {
        val finished = AtomicBoolean(false)
        val timeout = chain.schedule(chain.data().timeoutMillis) {
            if (finished.compareAndSet(false, true)) {
                chain.fail(FailureReason.TIMEOUT)
            }
        }
        chain.reader().addListener(object : ReaderEventListener {
            override fun onReaderEvent() {
                // Any reader event after the timeout has fired, or after an earlier event, returns
                // here, so release and next run at most once.
                if (!finished.compareAndSet(false, true)) return
                timeout.cancel()
                chain.release()
                chain.next()
            }
        })
    }
}
