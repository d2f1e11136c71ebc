/*
 * Feeds weekday rows to a RecyclerView from triples of selection flag, weekday and a third flag.
 * Each holder is created with the shared callback and bound to the triple at its position. The
 * companion object doubles as the diff callback for the list.
 */
package com.daltavo.skedway.ui.features.wizard.weekday

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.daltavo.skedway.model.entity.wizard.WizardWeekday

internal class WizardWeekdayAdapter(
    private val callback: (position: Int, oldValue: Boolean, WizardWeekday) -> Unit
) : ListAdapter<Triple<Boolean, WizardWeekday, Boolean>, WizardWeekdayViewHolder>(WizardWeekdayAdapter) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WizardWeekdayViewHolder {
        return WizardWeekdayViewHolder.create(parent, callback)
    }

    override fun onBindViewHolder(holder: WizardWeekdayViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    companion object : DiffUtil.ItemCallback<Triple<Boolean, WizardWeekday, Boolean>>() {
        /**
         * Rows are matched by their day value, so entries for the same day are treated as one item
         * across old and new lists.
         */
        override fun areItemsTheSame(
            oldItem: Triple<Boolean, WizardWeekday, Boolean>,
            newItem: Triple<Boolean, WizardWeekday, Boolean>
        ): Boolean = oldItem.second.day == newItem.second.day

        // Only the weekday is compared; selection changes are pushed via notifyDataSetChanged
        override fun areContentsTheSame(
            oldItem: Triple<Boolean, WizardWeekday, Boolean>,
            newItem: Triple<Boolean, WizardWeekday, Boolean>
        ): Boolean = oldItem.second == newItem.second
    }
}
