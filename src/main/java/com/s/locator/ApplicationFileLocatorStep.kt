/*
 * Validation step that reads the application file locator from the card data. When that tag is
 * judged invalid, the step does not stop the flow. Instead it forks, from the current state, into
 * a pipeline of four length checks on other card tags, and the main execution proceeds once that
 * pipeline completes.
 */
package com.s.locator

import com.talrolio.mpos.sdk.core.emv.tlv.Billing
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.s.validation.TagValidationStep
import com.s.card.CardData
import com.s.flow.Execution

class ApplicationFileLocatorStep : TagValidationStep<CardData>() {
    override fun onInvalid(tlv: Tlv?, execution: Execution<CardData>) {
        with(execution
        ) {
            // Track 2 equivalent data may be from 0 to 19 long. The PAN sequence number, effective
            // date and card version number must be exactly 1, 3 and 2 long.
            forkWith(
                com.s.flow.ForkContext(
                    state()
                ),
                com.s.flow.PipelineBuilder()
                    .add(
                        com.s.length.TagLengthValidationStep(
                            Billing.TRACK_2_EQUIVALENT_DATA,
                            0..19
                        )
                    )
                    .add(com.s.length.TagLengthValidationStep(Billing.APPLICATION_PRIMARY_ACCOUNT_NUMBER_PAN_SEQUENCE_NUMBER, 1..1))
                    .add(com.s.length.TagLengthValidationStep(Billing.APPLICATION_EFFECTIVE_DATE, 3..3))
                    .add(com.s.length.TagLengthValidationStep(Billing.APPLICATION_VERSION_NUMBER_CARD, 2..2))
                    .onComplete { proceed() }
                    .build()
            )
        }
    }

    override fun findTlv(execution: Execution<CardData>): Tlv? {
        // Returns whatever tlvFor gives for the locator tag, which may be null.
        return execution.state().tlvFor(Billing.APPLICATION_FILE_LOCATOR_AFL.Build())
    }

    override fun stepName(): String {
        return "ApplicationFileLocatorStep"
    }
}
