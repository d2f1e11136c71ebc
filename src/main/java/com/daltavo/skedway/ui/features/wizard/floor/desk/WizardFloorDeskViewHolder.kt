/*
 * Draws one row of the floor list, where each item pairs a selection flag with a floor. A selected
 * row gets semibold dark green text, and any other row gets regular text in the enabled-button
 * color. Tapping the row passes its adapter position and floor to the callback given to create.
 */
package com.daltavo.skedway.ui.features.wizard.floor.desk

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.daltavo.skedway.R
import com.daltavo.skedway.app.extension.color
import com.daltavo.skedway.app.extension.getFont
import com.daltavo.skedway.databinding.ItemWizardListBinding
import com.daltavo.skedway.model.entity.wizard.WizardFloor

class WizardFloorDeskViewHolder(
  private val binding: ItemWizardListBinding,
  private val callback: (Int, WizardFloor) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

  fun bind(data: Pair<Boolean, WizardFloor>) {
    val context by lazy { itemView.context }
    // A floor with a null name is shown as empty text.
    binding.nameTextView.text = data.second.name.orEmpty()
    if (data.first) {
      binding.nameTextView.typeface = context.getFont(R.font.manrope_semibold)
      binding.nameTextView.setTextColor(context.color(R.color.sk_color_green_dark))
    } else {
      binding.nameTextView.typeface = context.getFont(R.font.manrope_regular)
      binding.nameTextView.setTextColor(context.color(R.color.btnEnabled))
    }

    // The position is read when the click happens, not when the row is bound, so it matches the
    // holder's current slot. It can be RecyclerView.NO_POSITION if the holder is no longer bound.
    itemView.setOnClickListener { callback(adapterPosition, data.second) }
  }

  companion object {
    fun create(
      parent: ViewGroup,
      callback: (Int, WizardFloor) -> Unit
    ): WizardFloorDeskViewHolder {
      // attachToRoot is false because RecyclerView adds the item view itself.
      val binding = ItemWizardListBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
      )
      return WizardFloorDeskViewHolder(binding, callback)
    }
  }
}
