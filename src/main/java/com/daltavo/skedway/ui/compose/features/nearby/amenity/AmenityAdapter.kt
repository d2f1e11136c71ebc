/*
 * Feeds a RecyclerView with amenity rows, each paired with a Boolean, and passes the
 * three-argument callback to every view holder it creates, which binds the whole pair.
 */
package com.daltavo.skedway.ui.compose.features.nearby.amenity

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.daltavo.skedway.model.entity.Amenity

class AmenityAdapter(private val callback: (Int, Boolean, Amenity) -> Unit) :
    ListAdapter<Pair<Boolean, Amenity>, AmenityViewHolder>(Companion) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AmenityViewHolder =
        AmenityViewHolder.create(parent, callback)

    override fun onBindViewHolder(holder: AmenityViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Rows are matched across list updates by amenity id alone.
     */
    companion object : DiffUtil.ItemCallback<Pair<Boolean, Amenity>>() {
        override fun areItemsTheSame(
            oldItem: Pair<Boolean, Amenity>,
            newItem: Pair<Boolean, Amenity>
        ): Boolean =
            oldItem.second.id == newItem.second.id

        /**
         * The Boolean in the pair is not compared, so a row whose flag alone changes is not
         * rebound.
         */
        override fun areContentsTheSame(
            oldItem: Pair<Boolean, Amenity>,
            newItem: Pair<Boolean, Amenity>
        ): Boolean =
            oldItem.second == newItem.second
    }
}
