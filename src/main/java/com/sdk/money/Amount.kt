package com.sdk.money

/** An amount of money in a currency (ISO 4217 code, null when not known). */
data class Amount(val value: Double = 0.0, val currency: String? = null)
