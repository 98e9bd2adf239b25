/*
 * Shows a fixed list of payment method rows and section headers, picks a holder type for each
 * item, and passes a tapped selectable row's payment method type to onItemClick. getItemViewType,
 * onCreateViewHolder and onBindViewHolder must stay in step: the view type chosen for an item
 * decides which holder is created, and the casts in bind rely on that pairing.
 */
package com.s.paymentmethod

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.s.databinding.PaymentMethodItemBinding
import com.s.databinding.SectionHeaderBinding
import com.stripe.stripeterminal.external.models.PaymentMethodType

internal class PaymentMethodAdapter(
    private val items: List<PaymentMethodListItem>,
    private val onItemClick: (PaymentMethodType?) -> Unit
) : RecyclerView.Adapter<PaymentMethodListViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // This when has no else branch, so a new PaymentMethodListItem subtype will not compile
        // until it gets a view type here.
        return when (item) {
            is SelectablePaymentMethodItem -> VIEW_TYPE_SELECTABLE_PM
            is PaymentMethodSectionHeaderItem -> VIEW_TYPE_SECTION_HEADER
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PaymentMethodListViewHolder {
        return when (viewType) {
            VIEW_TYPE_SECTION_HEADER -> {
                SectionHeaderViewHolder(
                    SectionHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }

            VIEW_TYPE_SELECTABLE_PM -> {
                val holder = PaymentMethodViewHolder(
                    PaymentMethodItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
                holder.apply {
                    // Headers get no listener; this one reads bindingAdapterPosition on each tap,
                    // so a recycled holder uses its current row.
                    itemView.setOnClickListener {
                        handleClick(bindingAdapterPosition)
                    }
                }
            }

            else -> {
                error("Invalid view type: $viewType")
            }
        }
    }

    override fun onBindViewHolder(
        holder: PaymentMethodListViewHolder,
        position: Int
    ) {
        when (holder) {
            is SectionHeaderViewHolder -> holder.bind(items[position] as PaymentMethodSectionHeaderItem)
            is PaymentMethodViewHolder -> holder.bind(items[position] as SelectablePaymentMethodItem)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun handleClick(adapterPosition: Int) {
        // Stale or out-of-range positions are dropped, and header rows fail the safe cast; a null
        // payment method type is still passed on.
        if (adapterPosition == RecyclerView.NO_POSITION || adapterPosition >= items.size) return
        (items[adapterPosition] as? SelectablePaymentMethodItem)?.let { item ->
            onItemClick(item.paymentMethodType)
        }
    }

    companion object {
        internal const val VIEW_TYPE_SELECTABLE_PM = 0
        internal const val VIEW_TYPE_SECTION_HEADER = 1
    }
}
