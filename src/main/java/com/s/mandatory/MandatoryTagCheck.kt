/*
 * Transaction step that checks one required tag against the session, optionally with an allowed
 * length range, and completes the outer execution afterwards.
 */
package com.s.mandatory

import com.talrolio.mpos.sdk.core.emv.tlv.Billing
import com.s.flow.PipelineBuilder
import com.s.flow.Execution
import com.s.transaction.Step
import com.s.transaction2.TransactionContext
import kotlin.ranges.IntRange

/**
 * Runs a mandatory tag check in a forked pipeline and completes once it is done.
 */
class MandatoryTagCheck @JvmOverloads constructor(private val tag: Billing, private val range: IntRange? = null) :
    Step<Execution<TransactionContext>> {
    override fun execute(execution: Execution<TransactionContext>) {

        with(execution
        ) {
            // The fork receives only the session and not the whole transaction context, because
            // the check step works on a Session.
            forkWith(
                com.s.flow.ForkContext(state().session),
                PipelineBuilder().add(
                    com.s.tagcheck.MandatoryCheckTagValidationStep(tag, range)
                )
                    .onComplete {
                        // Runs when the forked check pipeline reports completion, so the outer
                        // step finishes after the check and not when forkWith returns.
                        complete();
                    }
                    .build()
            )
        }
    }
}
