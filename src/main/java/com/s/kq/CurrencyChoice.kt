/*
 * Closed set of two singleton options, Original and Converted, for currency choice.
 */
package com.s.kq

sealed class CurrencyChoice {
    object Original : CurrencyChoice()

    object Converted : CurrencyChoice()
}
