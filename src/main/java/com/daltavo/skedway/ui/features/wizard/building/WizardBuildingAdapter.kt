/*
 * Adapts a list of (selected flag, building) pairs for a RecyclerView and hands each row's taps
 * back through the callback given at construction. Both diff checks look only at the building, so
 * a change in the selection flag alone does not count as changed content.
 */
package com.daltavo.skedway.ui.features.wizard.building

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.daltavo.skedway.model.entity.wizard.WizardBuilding

class WizardBuildingAdapter(private val callback: (position: Int, building: WizardBuilding) -> Unit) :
    ListAdapter<Pair<Boolean, WizardBuilding>, WizardBuildingViewHolder>(Companion) {

    companion object : DiffUtil.ItemCallback<Pair<Boolean, WizardBuilding>>() {
        override fun areItemsTheSame(oldItem: Pair<Boolean, WizardBuilding>, newItem: Pair<Boolean, WizardBuilding>) =
            oldItem.second.id == newItem.second.id

        override fun areContentsTheSame(oldItem: Pair<Boolean, WizardBuilding>, newItem: Pair<Boolean, WizardBuilding>) =
            oldItem.second == newItem.second
    }

    /**
     * Each holder is created with the shared callback, so all rows report taps to the same
     * handler.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        WizardBuildingViewHolder.create(parent, callback)

    override fun onBindViewHolder(holder: WizardBuildingViewHolder, position: Int) =
        holder.bind(getItem(position))
}
