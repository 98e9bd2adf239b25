/*
 * Finds the required tag in the session's response. It aborts the execution when the base
 * validation rejects the tag and proceeds otherwise.
 */
package com.s.tagcheck

import com.talrolio.mpos.sdk.core.emv.tlv.Billing
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.s.validation.TagValidationStep
import com.s.flow.Execution
import com.s.session.Session
import kotlin.ranges.IntRange

/**
 * Verify if selected [Tlv] exists.
 */
class MandatoryCheckTagValidationStep(private val requiredTag: Billing, range: IntRange?) :
    TagValidationStep<Session>(range) {
    override fun findTlv(execution: Execution<Session>): Tlv? {
        // Takes the first response tlv whose tag matches. If none matches, it returns a new Tlv
        // holding only the tag, never null, so the base step still has a value to check, for
        // example against the range.
        return execution.state().response().tlvs.find {
                it.tag == requiredTag.Build()
        } ?: Tlv(requiredTag.Build())
    }

    override fun onInvalid(tlv: Tlv?, execution: Execution<Session>) {
        execution.abort()
    }

    override fun onValid(tlv: Tlv?, execution: Execution<Session>) {
        execution.proceed()
    }

    override fun stepName(): String {
        // Includes the tag, so instances for different tags get different names.
        return "MandatoryCheckTagValidationStep[${requiredTag.Build()}]"
    }
}
