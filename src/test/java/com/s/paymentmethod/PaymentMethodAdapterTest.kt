/*
 * Checks PaymentMethodAdapter inside a bare RecyclerView: one row per item, with headers and
 * selectable methods shown as TextViews. The click callback fires only for method rows. Rows are
 * reached by position, so the assertions depend on the item order passed to the adapter.
 */
package com.s.paymentmethod

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.s.kn.TextResource
import com.stripe.cots.R
import com.stripe.stripeterminal.external.models.PaymentMethodType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PaymentMethodAdapterTest {

    /**
     * A TextResource that resolves to the given string whatever the context; resolve here never
     * reads the 0 passed to the constructor.
     */
    private fun label(value: String) = object : TextResource(0) {
        override fun resolve(context: android.content.Context) = value
    }

    @Test
    fun listsHeadersAndMethodsAndReportsOnlyMethodTaps() {
        val context = RuntimeEnvironment.getApplication()
        val card = PaymentMethodType()
        val wallet = PaymentMethodType()
        val clicked = mutableListOf<PaymentMethodType?>()
        val list = RecyclerView(context)

        // Row order follows the list: the header at 0, card at 1 and wallet at 2.
        list.adapter = PaymentMethodAdapter(
            listOf(
                PaymentMethodSectionHeaderItem(PaymentMethodLabel.Section(R.string.app_name)),
                SelectablePaymentMethodItem(card, label("Card")),
                SelectablePaymentMethodItem(wallet, label("Wallet")),
            )
        ) { clicked += it }

        assertEquals(3, list.childCount)
        // The header row shows the resolved app_name string.
        assertEquals("Solroza POS", (list.getChildAt(0) as TextView).text.toString())
        assertEquals("Wallet", (list.getChildAt(2) as TextView).text.toString())
        // Tapping the header adds nothing, and tapping the wallet row reports wallet, so clicked
        // holds only that entry.
        list.getChildAt(0).performClick()
        list.getChildAt(2).performClick()
        assertEquals(listOf<PaymentMethodType?>(wallet), clicked)
    }
}
