/*
 * Describes a payment method either by resource ids or by a raw name, icon bytes and color, and
 * builds its display label from the name.
 */
package com.s.paymentmethod

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.s.kn.TextResource
import com.sdk.paymentmethod.PaymentTexts
import okio.ByteString

internal sealed interface PaymentMethodDefinition {
    val label: TextResource

    data class OnDeviceResources(
        @StringRes val nameRes: Int,
        @StringRes val descriptionRes: Int?,
        @DrawableRes val iconRes: Int,
        @ColorRes val colorRes: Int,
    ) : PaymentMethodDefinition {
        /**
         * A new label is built on each read; descriptionRes, iconRes and colorRes play no part in
         * it.
         */
        override val label: TextResource
            get() = PaymentTexts.PaymentMethodLabel(nameRes)
    }

    data class LuxePaymentMethodAssetPack(
        val name: String,
        val description: String?,
        val icon: ByteString,
        val color: Int,
    ) : PaymentMethodDefinition {
        override val label: TextResource
            get() = PaymentTexts.LuxePayWithMessage(name)
    }
}
