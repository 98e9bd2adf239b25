/*
 * Row holder for a section header; bind resolves the header's text resource with the text view's
 * context.
 */
package com.s.paymentmethod

import com.s.databinding.SectionHeaderBinding

internal class SectionHeaderViewHolder(private val binding: SectionHeaderBinding) :
    PaymentMethodListViewHolder(binding.rootLayout) {

    fun bind(item: PaymentMethodSectionHeaderItem) {
        binding.text.text = item.text.resolve(binding.text.context)
    }
}
