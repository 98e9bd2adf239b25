/*
 * Feeds DiffUtil two list snapshots and compares entries only by equals, so an item whose fields
 * change is reported as removed and inserted rather than as changed.
 */
package com.s.common

import androidx.recyclerview.widget.DiffUtil

internal class ListDiffCallback<T>(private val oldList: List<T>, private val newList: List<T>) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size
    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition] == newList[newItemPosition]

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        areItemsTheSame(oldItemPosition, newItemPosition)
}
