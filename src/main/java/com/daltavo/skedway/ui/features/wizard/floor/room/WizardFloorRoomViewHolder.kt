/*
 * Binds one list row to a WizardFloor paired with a flag. The floor name is shown semibold in dark
 * green when the flag is true and regular otherwise, and a tap reports the row's position and
 * floor through the callback. The companion create inflates the row layout unattached and wraps it
 * with that callback.
 */
package com.daltavo.skedway.ui.features.wizard.floor.room

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.daltavo.skedway.R
import com.daltavo.skedway.app.extension.color
import com.daltavo.skedway.app.extension.getFont
import com.daltavo.skedway.databinding.ItemWizardListBinding
import com.daltavo.skedway.model.entity.wizard.WizardFloor

class WizardFloorRoomViewHolder(
    private val binding: ItemWizardListBinding,
    private val callback: (position: Int, WizardFloor) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: Pair<Boolean, WizardFloor>) {
        val context by lazy { itemView.context }

        binding.nameTextView.apply {
            // A null name shows as empty text.
            text = item.second.name.orEmpty()

            if (item.first) {
                typeface = context.getFont(R.font.manrope_semibold)
                setTextColor(context.color(R.color.sk_color_green_dark))
            } else {
                typeface = context.getFont(R.font.manrope_regular)
                setTextColor(context.color(R.color.btnEnabled))
            }
        }

        // adapterPosition is read when the tap happens, not when the row is bound, so the callback
        // gets the row's current place. It is RecyclerView.NO_POSITION (-1) if the holder is no
        // longer bound.
        itemView.setOnClickListener { callback(adapterPosition, item.second) }
    }

    companion object {
        fun create(parent: ViewGroup, callback: (position: Int, WizardFloor) -> Unit): WizardFloorRoomViewHolder {
            val binding = ItemWizardListBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return WizardFloorRoomViewHolder(binding, callback)
        }
    }
}
