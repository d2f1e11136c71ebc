/*
 * Renders one building row in a wizard list, where the pair's Boolean marks the selected entry.
 * `create` inflates the row binding without attaching it to the parent. `bind` then styles the
 * name (semibold dark green when selected, regular with the enabled-button color otherwise) and
 * installs a click listener that reports the row's position and building to the callback.
 */
package com.daltavo.skedway.ui.features.wizard.building

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.daltavo.skedway.R
import com.daltavo.skedway.app.extension.color
import com.daltavo.skedway.app.extension.getFont
import com.daltavo.skedway.databinding.ItemWizardListBinding
import com.daltavo.skedway.model.entity.wizard.WizardBuilding

class WizardBuildingViewHolder(
    private val binding: ItemWizardListBinding,
    private val callback: (position: Int, building: WizardBuilding) -> Unit
) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(
            parent: ViewGroup,
            callback: (position: Int, building: WizardBuilding) -> Unit
        ): WizardBuildingViewHolder {
            val binding = ItemWizardListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return WizardBuildingViewHolder(binding, callback)
        }
    }

    fun bind(item: Pair<Boolean, WizardBuilding>) = with(itemView) {
        val context by lazy { itemView.context }
        // A null name shows as empty text, so a recycled row never keeps the previous building's
        // name.
        binding.nameTextView.text = item.second.name ?: ""
        // Both branches set font and color, because a recycled holder may still carry the other
        // state's styling.
        if (item.first) {
            binding.nameTextView.typeface = context.getFont(R.font.manrope_semibold)
            binding.nameTextView.setTextColor(context.color(R.color.sk_color_green_dark))
        } else {
            binding.nameTextView.typeface = context.getFont(R.font.manrope_regular)
            binding.nameTextView.setTextColor(context.color(R.color.btnEnabled))
        }
        setOnClickListener {
            // `adapterPosition` is read when the click happens, not at bind time, so it follows
            // the row's current place in the adapter.
            callback(adapterPosition, item.second)
        }
    }
}
