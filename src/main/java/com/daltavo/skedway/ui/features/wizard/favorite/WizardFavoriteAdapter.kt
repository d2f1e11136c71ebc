package com.daltavo.skedway.ui.features.wizard.favorite

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.daltavo.skedway.model.entity.wizard.WizardSpace

/**
 * Wizard Favorite Adapter
 */
class WizardFavoriteAdapter(private val callback: (position: Int, isFirst: Boolean, item: WizardSpace) -> Unit)
    : ListAdapter<Pair<Boolean, WizardSpace>, WizardFavoriteViewHolder>(Companion) {

    /**
     * On create view holder
     * @param parent View group
     * @param viewType View type
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WizardFavoriteViewHolder {
        return WizardFavoriteViewHolder.create(parent, callback)
    }

    /**
     * On bind view holder
     * @param holder View holder
     * @param position Position
     */
    override fun onBindViewHolder(holder: WizardFavoriteViewHolder, position: Int) {
        getItem(position).apply {
            holder.bind(this)
        }
    }

    /**
     * To check if the item and content are the same
     */
    companion object : DiffUtil.ItemCallback<Pair<Boolean, WizardSpace>>() {
        override fun areItemsTheSame(oldItem: Pair<Boolean, WizardSpace>,
                                     newItem: Pair<Boolean, WizardSpace>): Boolean {
            return oldItem.second.id == newItem.second.id
        }

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Pair<Boolean, WizardSpace>,
                                        newItem: Pair<Boolean, WizardSpace>): Boolean {
            return oldItem.second == newItem.second
        }
    }
}
