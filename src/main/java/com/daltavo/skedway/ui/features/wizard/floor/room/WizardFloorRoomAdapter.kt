/*
 * Supplies the rows for the room floor list from (selected, floor) pairs. Each row is bound by
 * WizardFloorRoomViewHolder, and the companion object also serves as the DiffUtil callback.
 */
package com.daltavo.skedway.ui.features.wizard.floor.room

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.daltavo.skedway.model.entity.wizard.WizardFloor

class WizardFloorRoomAdapter(
  private val callback: (Int, WizardFloor) -> Unit
) : ListAdapter<Pair<Boolean, WizardFloor>, WizardFloorRoomViewHolder>(WizardFloorRoomAdapter) {
  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): WizardFloorRoomViewHolder {
    return WizardFloorRoomViewHolder.create(parent, callback)
  }

  override fun onBindViewHolder(holder: WizardFloorRoomViewHolder, position: Int) {
    val data = getItem(position)
    holder.bind(data)
  }

  companion object : DiffUtil.ItemCallback<Pair<Boolean, WizardFloor>>() {
    override fun areItemsTheSame(
      oldItem: Pair<Boolean, WizardFloor>,
      newItem: Pair<Boolean, WizardFloor>
    ): Boolean {
      // Two rows are the same item when their floors have equal ids.
      return oldItem.second.id == newItem.second.id
    }

    override fun areContentsTheSame(
      oldItem: Pair<Boolean, WizardFloor>,
      newItem: Pair<Boolean, WizardFloor>
    ): Boolean {
      // Only the floor is compared, so a row whose selection flag alone changed counts as
      // unchanged content.
      return oldItem.second == newItem.second
    }
  }
}
