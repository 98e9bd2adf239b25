/*
 * Groups text resources tied to string resources; CardAmount and SelectionOption also pass their
 * string to TextResource along with the resource id.
 */
package com.s.ko

import com.s.kn.TextResource
import com.stripe.cots.R

class OptionLabels {
    data object Header : TextResource(R.string.message_choose_an_option)

    data class CardAmount(private val amount: String) : TextResource(
        R.string.card_amount,
        amount
    )

    data class SelectionOption(private val selection: String) : TextResource(
        R.string.selection_option,
        selection
    )
}
