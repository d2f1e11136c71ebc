/*
 * Shows one text row per title string through ListAdapter. The diff uses the string as both
 * identity and content, so renaming a title is seen as a removal plus an insertion.
 */
package com.daltavo.skedway.ui.features.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.daltavo.skedway.databinding.ItemTitleBinding

/** Section title row ("Now happening", "Upcoming reservations") of the home list. */
class SchedulingsTitleAdapter : ListAdapter<String, SchedulingsTitleAdapter.ViewHolder>(Companion) {

    class ViewHolder(val binding: ItemTitleBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Inflated without attaching to the parent, since RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.textTitle.text = getItem(position)
    }

    private companion object : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
    }
}
