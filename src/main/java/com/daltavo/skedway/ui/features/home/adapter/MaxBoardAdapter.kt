/*
 * Shows MaxboardModel items in a RecyclerView. ListAdapter diffs each submitted list with the
 * companion callback, and every holder it creates gets the same click listener.
 */
package com.daltavo.skedway.ui.features.home.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.daltavo.skedway.ui.features.home.maxboard.MaxboardModel

class MaxBoardAdapter(
    private val onItemListener: (MaxboardModel) -> Unit = {}
) : ListAdapter<MaxboardModel, MaxBoardViewHolder>(
    Companion
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MaxBoardViewHolder {
        return MaxBoardViewHolder.create(parent, onItemListener)
    }

    override fun onBindViewHolder(holder: MaxBoardViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    // Items match by id, so an item that keeps its id but changes other fields is rebound in place
    // rather than removed and inserted.
    private companion object : DiffUtil.ItemCallback<MaxboardModel>() {
        override fun areItemsTheSame(oldItem: MaxboardModel, newItem: MaxboardModel): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: MaxboardModel, newItem: MaxboardModel): Boolean {
            return oldItem == newItem
        }
    }
}
