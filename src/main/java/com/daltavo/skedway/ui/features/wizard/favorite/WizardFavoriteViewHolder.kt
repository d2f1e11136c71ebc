/*
 * Renders one favourite space row of the wizard list, sharing its row layout with the company
 * list. create inflates the layout and stores a callback; bind sets the name, picks the bold green
 * or regular style from the Pair's Boolean, and installs a click listener. Unlike the company row,
 * the click also hands back that Boolean, so the caller learns whether the tapped row was the
 * marked one.
 */
package com.daltavo.skedway.ui.features.wizard.favorite

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.daltavo.skedway.R
import com.daltavo.skedway.app.extension.color
import com.daltavo.skedway.app.extension.getFont
import com.daltavo.skedway.databinding.ItemWizardListBinding
import com.daltavo.skedway.model.entity.wizard.WizardSpace

/**
 * Wizard Favorite ViewHolder
 */
class WizardFavoriteViewHolder(private val binding: ItemWizardListBinding,
                               private val callback: (position: Int, isFirst: Boolean, item: WizardSpace) -> Unit)
    : RecyclerView.ViewHolder(binding.root) {

    /**
     * Bind
     * @param item Item
     * @see Pair
     */
    fun bind(item: Pair<Boolean, WizardSpace>) {

        val context by lazy { itemView.context }

        // A null name is shown as an empty string rather than leaving stale text from recycling.
        binding.nameTextView.text = item.second.name ?: ""

        // Styling is reset in both branches so recycled rows never carry over a previous item's
        // font or colour.
        if (item.first) {
            binding.nameTextView.typeface = context.getFont(R.font.manrope_semibold)
            binding.nameTextView.setTextColor(context.color(R.color.sk_color_green_dark))
        } else {
            binding.nameTextView.typeface = context.getFont(R.font.manrope_regular)
            binding.nameTextView.setTextColor(context.color(R.color.btnEnabled))
        }

        // The callback gets the position current at click time, the flag captured at bind time,
        // and the bound space.
        itemView.setOnClickListener { callback(adapterPosition, item.first, item.second) }
    }

    companion object {

        /**
         * To create a view holder
         * @param parent View group
         * @param callback Invoking callback
         */
        fun create(parent: ViewGroup, callback: (position: Int, isFirst: Boolean, item: WizardSpace) -> Unit)
                : WizardFavoriteViewHolder {

            // The parent supplies layout params, but the view is not attached here since
            // RecyclerView attaches it.
            val binding = ItemWizardListBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false)

            return WizardFavoriteViewHolder(binding, callback)
        }
    }
}
