/*
 * Renders one company row of the wizard list. create inflates the row layout and pairs it with a
 * click callback. bind then fills in the name, styles it from the Pair's Boolean (the selected
 * company) and wires a click that reports the row position and company. The holder keeps no
 * selection state of its own, so the caller must pass the current flag on every bind.
 */
package com.daltavo.skedway.ui.features.wizard.company

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.daltavo.skedway.R
import com.daltavo.skedway.app.extension.color
import com.daltavo.skedway.app.extension.getFont
import com.daltavo.skedway.databinding.ItemWizardListBinding
import com.daltavo.skedway.model.entity.wizard.WizardCompany

/**
 * Wizard Company ViewHolder
 */
class WizardCompanyViewHolder(private val binding: ItemWizardListBinding,
                              private val callback: (position: Int, business: WizardCompany) -> Unit)
    : RecyclerView.ViewHolder(binding.root) {

    /**
     * Bind
     * @param item Pair<Boolean, WizardCompany>, the flag marks the selected company
     * @see Pair
     */
    fun bind(item: Pair<Boolean, WizardCompany>) {

        val context by lazy { itemView.context }

        // A null name becomes an empty string, so a recycled row never keeps the previous
        // company's text.
        binding.nameTextView.text = item.second.name ?: ""

        // Both branches set the typeface and the colour, because a reused row would otherwise keep
        // the style of whatever was bound before.
        if (item.first) {
            binding.nameTextView.typeface = context.getFont(R.font.manrope_semibold)
            binding.nameTextView.setTextColor(context.color(R.color.sk_color_green_dark))
        } else {
            binding.nameTextView.typeface = context.getFont(R.font.manrope_regular)
            binding.nameTextView.setTextColor(context.color(R.color.btnEnabled))
        }

        // adapterPosition is read when the click happens, not at bind time, so it follows later
        // inserts or moves; RecyclerView returns NO_POSITION (-1) if the holder is no longer
        // bound.
        itemView.setOnClickListener { callback(adapterPosition, item.second) }
    }

    companion object {

        /**
         * To create a view holder
         * @param parent View group
         * @param callback Invoking callback
         */
        fun create(parent: ViewGroup,
                   callback: (position: Int, business: WizardCompany) -> Unit)
                : WizardCompanyViewHolder {

            // Inflating against parent gives the row its layout params, while attachToRoot is
            // false because RecyclerView adds the view itself.
            val binding = ItemWizardListBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false)

            return WizardCompanyViewHolder(binding, callback)
        }
    }
}
