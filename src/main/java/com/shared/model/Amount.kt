package com.shared.model

import java.math.BigDecimal

/**
 * A money amount, compared through its value.
 */
class Amount(val value: BigDecimal)
