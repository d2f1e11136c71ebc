/*
 * Feeds company rows into a RecyclerView through ListAdapter, where each item pairs a selected
 * flag with a company. Diffing identifies rows by company id.
 */
package com.daltavo.skedway.ui.features.wizard.company

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.daltavo.skedway.model.entity.wizard.WizardCompany

class WizardCompanyAdapter(private val callback: (Int, WizardCompany) -> Unit) :
    ListAdapter<Pair<Boolean, WizardCompany>, WizardCompanyViewHolder>(
        Companion
    ) {
    companion object : DiffUtil.ItemCallback<Pair<Boolean, WizardCompany>>() {
        override fun areItemsTheSame(
            oldItem: Pair<Boolean, WizardCompany>,
            newItem: Pair<Boolean, WizardCompany>
        ) =
            oldItem.second.id == newItem.second.id

        override fun areContentsTheSame(
            oldItem: Pair<Boolean, WizardCompany>,
            newItem: Pair<Boolean, WizardCompany>
        ) =
            oldItem.second == newItem.second
    }

    /**
     * Every new holder gets the same callback, which receives the clicked position and company.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = WizardCompanyViewHolder.create(parent, callback)

    override fun onBindViewHolder(holder: WizardCompanyViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }
}
