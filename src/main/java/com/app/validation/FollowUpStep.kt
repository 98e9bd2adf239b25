package com.app.validation

import com.app.steps.StepContext
import com.s.transaction.Step

/** Follows the ICC key check; it has nothing of its own to check and goes on. */
class FollowUpStep : Step<Any?> {
    override fun execute(context: StepContext) {
        context.complete()
    }
}
