/*
 * Checks how payment-method definitions and assets produce a label, a colour and an icon from a
 * context. On-device resources resolve through Android resource ids, while the asset-pack forms
 * carry a name string and an ARGB int. The definition form wraps that name in a longer label,
 * whereas the assets form returns the name as is. An asset-pack asset built with null as its
 * second argument returns a null icon.
 */
package com.s.paymentmethod

import android.graphics.Color
import android.graphics.drawable.Icon
import com.sdk.paymentmethod.PaymentTexts
import com.stripe.cots.R
import okio.ByteString.Companion.toByteString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PaymentMethodAssetsTest {
    @Test
    fun definitionsAndAssetsResolveLabelsColoursAndIcons() {
        val context = RuntimeEnvironment.getApplication()
        // The arguments are a label string id, a null, a drawable id and a colour id; only the
        // label is checked here.
        val onDevice = PaymentMethodDefinition.OnDeviceResources(R.string.app_name, null, R.drawable.list_item_arrow, android.R.color.black)
        assertEquals("Solroza POS", onDevice.label.resolve(context))
        val luxe = PaymentMethodDefinition.LuxePaymentMethodAssetPack("Acme Pay", null, byteArrayOf(1).toByteString(), 0)
        // The definition label builds a sentence around the name, unlike the assets label below,
        // which returns the name alone.
        assertEquals("Pay with Acme Pay", luxe.label.resolve(context))

        val resources = PaymentMethodAssets.OnDeviceResources(PaymentTexts.PaymentMethodLabel(R.string.app_name),
            R.drawable.list_item_arrow, android.R.color.black)
        assertEquals("Solroza POS", resources.resolve(context))
        // The colour id resolves to a ColorStateList whose default colour is black.
        assertEquals(Color.BLACK, resources.getColor(context).defaultColor)
        // The drawable resource comes back as a bitmap Icon rather than a resource Icon.
        assertEquals(Icon.TYPE_BITMAP, resources.getIcon(context)!!.type)
        // As a Long literal, 0xFF112233 is larger than Int.MAX_VALUE, so toInt() is needed. It
        // yields a negative Int with the same ARGB bits.
        val bytes = PaymentMethodAssets.LuxePaymentMethodAssets(PaymentTexts.LuxePaymentMethodLabel("Acme Pay"), null, 0xFF112233.toInt())
        assertEquals("Acme Pay", bytes.resolve(context))
        assertEquals(0xFF112233.toInt(), bytes.getColor(context).defaultColor)
        // With null passed as the second argument, getIcon returns null.
        assertNull(bytes.getIcon(context))
    }
}
