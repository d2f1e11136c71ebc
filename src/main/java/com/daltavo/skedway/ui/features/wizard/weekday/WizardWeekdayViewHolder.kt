/*
 * Draws one weekday row of the wizard list from a triple of a selection flag, the weekday and a
 * disable flag, and reports taps through the callback passed at construction. The companion's
 * create inflates the row binding and hands it to the holder with that callback, and bind then
 * restyles and rewires the same holder for each item it shows.
 */
package com.daltavo.skedway.ui.features.wizard.weekday

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.daltavo.skedway.R
import com.daltavo.skedway.app.extension.color
import com.daltavo.skedway.app.extension.getFont
import com.daltavo.skedway.databinding.ItemWizardListBinding
import com.daltavo.skedway.model.entity.wizard.WizardWeekday

internal class WizardWeekdayViewHolder(private val binding: ItemWizardListBinding,
                                       private val callback: (
                                           position: Int,
                                           enabled: Boolean,
                                           item: WizardWeekday
                                       ) -> Unit
) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * A true first value gives green semibold text and a false one gives regular text in the
     * btnEnabled color; a true third value disables the row.
     */
    fun bind(item: Triple<Boolean, WizardWeekday, Boolean>) {
        val context by lazy { itemView.context }
        with(binding) {
            nameTextView.text = context.getString(item.second.day)
            if (item.first) {
                nameTextView.setTextColor(context.color(R.color.sk_color_green_dark))
                nameTextView.typeface = context.getFont(R.font.manrope_semibold)
            } else {
                nameTextView.setTextColor(context.color(R.color.btnEnabled))
                nameTextView.typeface = context.getFont(R.font.manrope_regular)
            }
        }
        itemView.isEnabled = !item.third
        // The position is read when the tap happens, not at bind, so it follows later moves; the
        // flag and weekday are those captured at bind.
        itemView.setOnClickListener {
            callback(
                adapterPosition,
                item.first,
                item.second
            )
        }
    }

    companion object {
        fun create(parent: ViewGroup, callback: (
            position: Int,
            enabled: Boolean,
            item: WizardWeekday
        ) -> Unit): WizardWeekdayViewHolder {
            // The view is not attached to parent here because RecyclerView adds it to the list
            // itself.
            val binding = ItemWizardListBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return WizardWeekdayViewHolder(binding, callback)
        }
    }
}
