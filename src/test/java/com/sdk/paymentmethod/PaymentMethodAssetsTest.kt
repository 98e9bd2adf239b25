/*
 * Runs under Robolectric so resources, Icon and ColorStateList resolve against a real application
 * context. On-device assets load their icon, colour and label from resource ids. The pack variant
 * loads them from raw bytes, an ARGB int and a plain string. PaymentTexts messages are checked to
 * resolve with their format arguments.
 */
package com.sdk.paymentmethod

import android.graphics.Color
import android.graphics.drawable.Icon
import com.stripe.cots.R
import com.stripe.stripeterminal.external.models.PaymentMethodType
import okio.ByteString.Companion.toByteString
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PaymentMethodAssetsTest {
  private val context = RuntimeEnvironment.getApplication()

  @Test
  fun assetsGiveIconsColoursAndLabels() {
    val onDevice = PaymentMethodAssets.OnDeviceResources(PaymentMethodType(),
      PaymentTexts.PaymentMethodLabel(R.string.app_name), null, R.drawable.list_item_arrow, android.R.color.black)
    // A drawable resource gives a bitmap icon, while the byte string below gives a data icon.
    assertEquals(Icon.TYPE_BITMAP, onDevice.loadIcon(context)!!.type)
    assertEquals(Color.BLACK, onDevice.loadColor(context)!!.defaultColor)
    // The label resolves to the app_name string.
    assertEquals("Solroza POS", onDevice.name.resolve(context))

    val luxe = PaymentMethodAssets.LuxePaymentMethodAssetPack(PaymentMethodType(),
      PaymentTexts.LuxePaymentMethodLabel("Acme Pay"), null, byteArrayOf(1, 2, 3).toByteString(), 0xFF112233.toInt())
    assertEquals(Icon.TYPE_DATA, luxe.loadIcon(context)!!.type)
    assertEquals(0xFF112233.toInt(), luxe.loadColor(context)!!.defaultColor)
    assertEquals("Acme Pay", luxe.name.resolve(context))
  }

  @Test
  fun textsFormatTheirArguments() {
    assertEquals("Pay with Solroza POS", PaymentTexts.PayWithMessage(R.string.app_name).resolve(context))
    assertEquals("Pay with Acme Pay", PaymentTexts.LuxePayWithMessage("Acme Pay").resolve(context))
    assertEquals("Amount: 12.00", PaymentTexts.CardAmount("12.00").resolve(context))
    assertEquals("Scan to pay", PaymentTexts.MessageScanToPay.resolve(context))
  }
}
