/*
 * Lists desk floors as pairs of a selected flag and the floor. Each holder receives the fragment's
 * callback when it is created. Diffing matches rows by floor id and compares only the floor
 * itself, so a change in the flag alone does not count as a content change.
 */
package com.daltavo.skedway.ui.features.wizard.floor.desk

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.daltavo.skedway.model.entity.wizard.WizardFloor

class WizardFloorDeskAdapter(
    private val callback: (Int, WizardFloor) -> Unit
): ListAdapter<Pair<Boolean, WizardFloor>, WizardFloorDeskViewHolder>(Companion) {

    // region Companion

    companion object: DiffUtil.ItemCallback<Pair<Boolean, WizardFloor>>() {
        override fun areItemsTheSame(oldItem: Pair<Boolean, WizardFloor>, newItem: Pair<Boolean, WizardFloor>) =
            oldItem.second.id == newItem.second.id

        override fun areContentsTheSame(oldItem: Pair<Boolean, WizardFloor>, newItem: Pair<Boolean, WizardFloor>)  =
            oldItem.second == newItem.second
    }

    // endregion

    // region RecyclerView.Adapter

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WizardFloorDeskViewHolder {
        // Every holder gets the same callback, which reports the tapped position and floor back to
        // the fragment.
        return WizardFloorDeskViewHolder.create(parent, callback)
    }

    override fun onBindViewHolder(holder: WizardFloorDeskViewHolder, position: Int) {
        getItem(position).let {
            holder.bind(it)
        }
    }

    // endregion
}
