/*
 * Row holder for a selectable payment method; bind resolves the item's text resource with the
 * label view's context.
 */
package com.s.paymentmethod

import com.s.databinding.PaymentMethodItemBinding

internal class PaymentMethodViewHolder(private val binding: PaymentMethodItemBinding) :
    PaymentMethodListViewHolder(binding.rootLayout) {

    fun bind(item: SelectablePaymentMethodItem) {
        binding.label.text = item.label.resolve(binding.label.context)
    }
}
