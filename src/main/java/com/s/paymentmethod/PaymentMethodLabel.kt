package com.s.paymentmethod

import com.s.kn.TextResource

/** Texts of the payment-method list. */
internal sealed class PaymentMethodLabel(resId: Int, vararg formatArgs: Any) : TextResource(resId, *formatArgs) {
    /** A section header's text. */
    class Section(resId: Int) : PaymentMethodLabel(resId)
}
