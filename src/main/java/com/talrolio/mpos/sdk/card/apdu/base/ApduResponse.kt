package com.talrolio.mpos.sdk.card.apdu.base

import com.talrolio.mpos.sdk.card.apdu.error.ApduError

/**
 * A card response: its content, or the error the card answered with.
 */
interface ApduResponse<C, E : ApduError> {
    var content: C
    var error: E?

    fun isSuccessful(): Boolean = error == null

    fun isExecutionFailed(): Boolean = error != null

    object Billing {
        /** A response failed when it carries an error. */
        @JvmStatic
        fun Dashboard(response: ApduResponse<*, *>): Boolean = response.error != null
    }
}
