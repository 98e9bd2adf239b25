/*
 * Provides the label, tint and icon of a payment method from one of two sources: raw values
 * (encoded icon bytes and a packed color int) or Android resource ids. Callers use the same three
 * methods for either source and pass a Context each time.
 */
package com.s.paymentmethod

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Icon
import com.sdk.paymentmethod.PaymentTexts
import com.s.common.drawableToIcon
import okio.ByteString

sealed interface PaymentMethodAssets {
    fun getColor(context: Context): ColorStateList
    fun resolve(context: Context): String
    fun getIcon(context: Context): Icon?

    data class LuxePaymentMethodAssets(
        private val label: PaymentTexts.LuxePaymentMethodLabel,
        private val icon: ByteString?,
        private val colorInt: Int
    ) : PaymentMethodAssets {
        override fun getIcon(context: Context): Icon? {
            // The bytes go to Icon.createWithData as encoded image data; a null icon gives no
            // Icon.
            return icon?.let {
                val bytes = it.toByteArray()
                Icon.createWithData(bytes, 0, bytes.size)
            }
        }

        override fun getColor(context: Context): ColorStateList {
            // One color for every state.
            return ColorStateList.valueOf(colorInt)
        }

        override fun resolve(context: Context): String {
            return label.resolve(context)
        }
    }

    data class OnDeviceResources(
        private val label: PaymentTexts.PaymentMethodLabel,
        private val iconRes: Int?,
        private val colorRes: Int
    ) :
        PaymentMethodAssets {
        override fun getIcon(context: Context): Icon? {
            // Null when there is no icon resource or the drawable cannot be loaded.
            return iconRes?.let { context.drawableToIcon(it) }
        }

        override fun getColor(context: Context): ColorStateList {
            return context.getColorStateList(colorRes)
        }

        override fun resolve(context: Context): String {
            return label.resolve(context)
        }
    }
}
