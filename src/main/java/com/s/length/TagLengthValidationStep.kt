package com.s.length

import com.s.card.CardData
import com.s.flow.Execution
import com.s.validation.TagValidationStep
import com.talrolio.mpos.sdk.core.emv.tlv.Billing
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

/** The card's data object tag must be present with a length in range. */
class TagLengthValidationStep(private val tag: Billing, range: IntRange) : TagValidationStep<CardData>(range) {

    override fun findTlv(execution: Execution<CardData>): Tlv? = execution.state().tlvFor(tag.Build())

    override fun stepName(): String = "TagLengthValidationStep[${tag.Build()}]"
}
