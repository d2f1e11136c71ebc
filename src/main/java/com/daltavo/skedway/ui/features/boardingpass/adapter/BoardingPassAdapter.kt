/*
 * Shows a list of boarding pass items in a RecyclerView, giving every row holder the same two
 * callbacks and binding each item together with the adapter's fixed base type.
 */
package com.daltavo.skedway.ui.features.boardingpass.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.daltavo.skedway.model.BoardingPassItem

class BoardingPassAdapter(
    private val baseType: Int,
    private val callback: (Int, String) -> Unit,
    private val callbackMapUrl: (String) -> Unit
) :
    ListAdapter<BoardingPassItem, BoardingPassViewHolder>(Companion) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BoardingPassViewHolder {
        return BoardingPassViewHolder.create(parent, callback, callbackMapUrl)
    }

    override fun onBindViewHolder(holder: BoardingPassViewHolder, position: Int) {
        val event = getItem(position)
        // baseType is set once in the constructor, so every row is bound with the same value
        // whatever its position.
        holder.bind(event, baseType)
    }

    /**
     * Items with equal id count as the same row, and equals then decides whether that row must be
     * rebound.
     */
    companion object : DiffUtil.ItemCallback<BoardingPassItem>() {
        override fun areItemsTheSame(
            oldItem: BoardingPassItem,
            newItem: BoardingPassItem
        ): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(
            oldItem: BoardingPassItem,
            newItem: BoardingPassItem
        ): Boolean = oldItem == newItem
    }
}
