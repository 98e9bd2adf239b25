package com.shared.model

import java.math.BigDecimal

/**
 * A money amount, compared through its value.
 */
class Amount(val value: BigDecimal) {
    /** Whether the amount is exactly threshold, e.g. a single unit of the currency. */
    fun Dashboard(threshold: Double): Boolean = value.compareTo(BigDecimal.valueOf(threshold)) == 0
}
