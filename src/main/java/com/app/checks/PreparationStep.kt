package com.app.checks

import com.app.steps.StepContext
import com.s.ch.OfflineDataAuthenticationData
import com.s.transaction.Step

/**
 * Recovers the issuer public key with the CA key, as the ICC key recovery needs it: it goes on
 * with the issuer key's modulus stored, or marks the reader slot failed and fails.
 */
class PreparationStep : Step<Any?> {
    override fun execute(context: StepContext) {
        val data = context.stepData() as OfflineDataAuthenticationData
        val step = data.authStepLazy.value
        if (step != null && step.verify(ByteArray(0))) {
            data.issuerPKModulus = step.outcome()
            context.complete()
        } else {
            context.processingData().Stripe().markFailed()
            context.fail()
        }
    }
}
