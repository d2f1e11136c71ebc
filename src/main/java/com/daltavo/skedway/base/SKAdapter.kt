/*
 * Base RecyclerView adapter over its own mutable list: a factory makes each holder, the holder's
 * bind fills it, and an optional callback gets the tapped position and item.
 */
package com.daltavo.skedway.base

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

open class SKAdapter<B : ViewBinding, V>(
    private val viewHolder: (parent: ViewGroup) -> SKView<B, V>,
    private val onClick: ((selectedPosition: Int, item: V) -> Unit)? = null
) : RecyclerView.Adapter<SKView<B, V>>() {

    val items: MutableList<V> = mutableListOf()

    /**
     * Replaces the whole list and redraws every row.
     */
    open fun addItems(_items: List<V>) {
        items.clear()
        items.addAll(_items)
        notifyDataSetChanged()
    }

    open fun appendItems(_items: List<V>) {
        val start = items.size
        items.addAll(_items)
        notifyItemRangeInserted(start, _items.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SKView<B, V> = viewHolder(parent)

    override fun onBindViewHolder(holder: SKView<B, V>, position: Int) {
        holder.bind(holder.binding, items[position])
        holder.itemView.setOnClickListener {
            // Read at click time, so rows shifted by later inserts report their current index;
            // NO_POSITION clicks are ignored.
            val index = holder.bindingAdapterPosition
            if (index != RecyclerView.NO_POSITION) onClick?.invoke(index, items[index])
        }
    }

    override fun getItemCount(): Int = items.size
}
