/*
 * Shows each item's label, resolved for the row's context, in a bare TextView row; setItems swaps
 * the whole list and rebinds every row.
 */
package com.s.selection

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** Rows of selection items; a tap on a row reports its item to the selection callback. */
class ItemAdapter : RecyclerView.Adapter<ItemAdapter.ItemViewHolder>() {
    private var items: List<SelectionItem> = emptyList()
    /**
     * Null until setOnSelectionCallback is called, so taps before then do nothing.
     */
    private var onSelection: ((SelectionItem) -> Unit)? = null

    fun setItems(items: List<SelectionItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    fun setOnSelectionCallback(onSelection: (SelectionItem) -> Unit) {
        this.onSelection = onSelection
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        holder.text.text = item.label.resolve(holder.text.context)
        // The lambda reads onSelection at tap time, so a callback set after binding still reaches
        // rows already shown.
        holder.text.setOnClickListener { onSelection?.invoke(item) }
    }

    override fun getItemCount(): Int = items.size

    class ItemViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)
}
