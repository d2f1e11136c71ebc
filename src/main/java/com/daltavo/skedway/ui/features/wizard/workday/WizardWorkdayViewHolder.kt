/*
 * Renders one period row with its title and reports taps to the fragment. The selected row is
 * styled in semibold green and the others in regular weight. Rows are built through create, which
 * inflates the item layout without attaching it, and are bound again whenever the adapter
 * refreshes.
 */
package com.daltavo.skedway.ui.features.wizard.workday

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.daltavo.skedway.R
import com.daltavo.skedway.app.extension.color
import com.daltavo.skedway.app.extension.getFont
import com.daltavo.skedway.databinding.ItemWizardListBinding
import com.daltavo.skedway.model.entity.wizard.WizardWorkday

class WizardWorkdayViewHolder(
    private val binding: ItemWizardListBinding,
    private val callbackTimeSlot: (Int, WizardWorkday) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(
            parent: ViewGroup,
            callbackTimeSlot: (Int, WizardWorkday) -> Unit
        ): WizardWorkdayViewHolder {
            return WizardWorkdayViewHolder(
                binding = ItemWizardListBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                callbackTimeSlot
            )
        }
    }

    fun bind(item: Pair<Boolean, WizardWorkday>) {
        val context by lazy { itemView.context }
        binding.nameTextView.text = context.getString(item.second.title)

        // The item.first flag is the selection set by the fragment in setupPeriod and
        // updateSelection.
        if (item.first) {
            binding.nameTextView.typeface = context.getFont(R.font.manrope_semibold)
            binding.nameTextView.setTextColor(context.color(R.color.sk_color_green_dark))
        } else {
            binding.nameTextView.typeface = context.getFont(R.font.manrope_regular)
            binding.nameTextView.setTextColor(context.color(R.color.btnEnabled))
        }
        // The adapterPosition value is read at click time, not at bind time, so the callback gets
        // the row's current position. The listener is replaced on every bind.
        itemView.setOnClickListener { callbackTimeSlot(adapterPosition, item.second) }
    }

}
