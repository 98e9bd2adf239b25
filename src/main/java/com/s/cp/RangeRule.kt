package com.s.cp

import com.sdk.util.ToStringHelper
import kotlin.ranges.IntRange

/**
 * A labelled integer range with an optional extra check on matching values.
 */
class RangeRule @JvmOverloads constructor(
    val label: String,
    val range: IntRange,
    val code: String,
    private val predicate: (Int) -> Boolean = {
        true
    }
) {
    /** The rule's name, as the step classes read it: its label. */
    @JvmField val name: String = label

    /** The tag the rule applies to, as the step classes read it: its code. */
    @JvmField val tag: String = code

    fun matches(bin: Int): Boolean = bin in range && predicate(bin)

    override fun toString(): String {
        return ToStringHelper.describe(this)
    }
}
