/*
 * Shows a list of pairs, each a Boolean and a workday, with every row built by
 * WizardWorkdayViewHolder and given the time-slot callback. The companion doubles as the DiffUtil
 * callback that ListAdapter uses to compare each newly submitted list with the old one.
 */
package com.daltavo.skedway.ui.features.wizard.workday

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.daltavo.skedway.model.entity.wizard.WizardWorkday

internal class WizardWorkdayAdapter(
    private val callbackTimeSlot: (
        position: Int,
        item: WizardWorkday
    ) -> Unit
) :
    ListAdapter<Pair<Boolean, WizardWorkday>, WizardWorkdayViewHolder>(Companion) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WizardWorkdayViewHolder =
        WizardWorkdayViewHolder.create(
            parent,
            callbackTimeSlot
        )

    override fun onBindViewHolder(holder: WizardWorkdayViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    companion object : DiffUtil.ItemCallback<Pair<Boolean, WizardWorkday>>() {

        override fun areItemsTheSame(
            oldItem: Pair<Boolean, WizardWorkday>,
            newItem: Pair<Boolean, WizardWorkday>
        ): Boolean {
            // Rows match only when both titles are the very same object, so equal titles held in
            // different instances count as different items.
            return oldItem.second.title === newItem.second.title
        }

        override fun areContentsTheSame(
            oldItem: Pair<Boolean, WizardWorkday>,
            newItem: Pair<Boolean, WizardWorkday>
        ): Boolean {
            // Only the workday reference is compared, and the pair's Boolean plays no part in this
            // check.
            return oldItem.second === newItem.second
        }
    }
}
