/*
 * Decides whether offline data authentication runs. When the card supplied signed dynamic
 * application data, a chain of card-data, preparation, offline-check, follow-up and verifier steps
 * runs in a forked OfflineAuthScope; otherwise the context completes at once.
 */
package com.app.authentication

import com.app.checks.PreparationStep
import com.app.offline.OfflineCheckStep
import com.app.offlinedata.OfflineAuthScope
import com.s.transaction.Step
import com.app.steps.StepChain
import com.app.steps.StepContext
import com.app.validation.FollowUpStep
import com.app.verification.CardDataStep
import com.galvevik.verification.CardDataVerifier
import com.talrolio.mpos.sdk.core.emv.tlv.Billing

class SignedDataStep : Step<Any?> {

    override fun execute(context: StepContext) {
        val signedData = context.processingData().cardTlv(Billing.SIGNED_DYNAMIC_APPLICATION_DATA.Build())
        val logArgs = arrayOf<Any?>(signedData?.content)

        // Only the presence of the signed data is tested here; its content is not checked.
        if (signedData != null) {
            val pipeline = StepChain<StepContext>()
                    .then(CardDataStep())

                    .then(PreparationStep())
                    .then(OfflineCheckStep())
                    .then(FollowUpStep())
                    .then(CardDataVerifier())

                    .whenDone { it.complete() }

                    .build()
            context.forkWith(OfflineAuthScope(), pipeline)
            // Returning keeps context.complete() below from also running; on this path completion
            // comes from the chain's whenDone.
            return
        }
        context.complete()
    }
}
