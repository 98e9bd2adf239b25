package com.s.validation

import com.s.flow.Execution
import com.s.transaction.Step
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

/**
 * Checks one data object of the state: valid when it is found and, when a range is given, its
 * length lies in the range. A valid object lets the pipeline go on; an invalid one aborts it,
 * unless a subclass decides otherwise.
 */
abstract class TagValidationStep<T>(private val range: IntRange? = null) : Step<Execution<T>> {

    abstract fun findTlv(execution: Execution<T>): Tlv?

    abstract fun stepName(): String

    open fun onValid(tlv: Tlv?, execution: Execution<T>) {
        execution.proceed()
    }

    open fun onInvalid(tlv: Tlv?, execution: Execution<T>) {
        execution.abort()
    }

    override fun execute(execution: Execution<T>) {
        val tlv = findTlv(execution)
        if (tlv != null && (range == null || (tlv.content?.size ?: 0) in range)) {
            onValid(tlv, execution)
        } else {
            onInvalid(tlv, execution)
        }
    }
}
