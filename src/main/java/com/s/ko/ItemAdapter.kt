/*
 * Shows OptionItem rows as buttons and reports a tap as the tapped item; setItems swaps in a new
 * list through a DiffUtil pass.
 */
package com.s.ko

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.s.common.ListDiffCallback
import com.s.ks.SelectionListItem

class ItemAdapter : RecyclerView.Adapter<ItemAdapter.ItemViewHolder>() {
    private var onItemClick: (OptionItem) -> Unit = {}
    private var items: List<OptionItem> = listOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = SelectionListItem.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = ItemViewHolder(binding)
        // The listener is set once per holder and reads bindingAdapterPosition at tap time, so a
        // recycled holder reports its current row; a tap during a pending update sees NO_POSITION
        // and is ignored.
        holder.binding.itemButton.setOnClickListener {
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) onItemClicked(position)
        }
        return holder
    }

    fun setOnItemClickListener(listener: (OptionItem) -> Unit) {
        onItemClick = listener
    }

    fun setItems(items: List<OptionItem>) {
        val diffCallback = ListDiffCallback(this.items, items)
        val diffResult = DiffUtil.calculateDiff(diffCallback, true)

        // The diff is computed against the old list first; the new list must be in place before
        // dispatch, because the notifications make RecyclerView read it.
        this.items = items
        diffResult.dispatchUpdatesTo(this)
    }

    fun onItemClicked(position: Int) {
        onItemClick(items[position])
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    override fun getItemCount() = items.size

    class ItemViewHolder(val binding: SelectionListItem) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: OptionItem, position: Int) {
            binding.itemButton.setText(item.label.resolve(itemView.context))
            // The description follows the row index, so the third row gets item_button2.
            binding.itemButton.contentDescription = "item_button$position"
        }
    }
}
