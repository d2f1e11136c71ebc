/*
 * Shows a list of FinishBookingItem rows in a RecyclerView and binds each one through
 * FinishBookingViewHolder, with one SkType shared by all rows. The six callbacks are passed
 * unchanged into every holder that is created, and the holder decides by its position which
 * callback fires.
 */
package com.daltavo.skedway.ui.features.booking.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.daltavo.skedway.model.FinishBookingItem
import com.daltavo.skedway.model.entity.SkType

class FinishBookingAdapter(
    private val type: SkType,
    private val callbackMap: (String) -> Unit,
    private val callbackSubject: (String) -> Unit,
    private val callbackDetails: (String) -> Unit,
    private val callbackPrivacy: (Boolean) -> Unit,
    private val callbackLink: (Boolean) -> Unit,
    private val callbackAmenities: () -> Unit,
) : ListAdapter<FinishBookingItem, FinishBookingViewHolder>(Companion) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): FinishBookingViewHolder =
        FinishBookingViewHolder.create(
            parent,
            callbackMap,
            callbackSubject,
            callbackDetails,
            callbackPrivacy,
            callbackLink,
            callbackAmenities,
        )

    override fun onBindViewHolder(
        holder: FinishBookingViewHolder,
        position: Int,
    ) {
        val item = getItem(position)
        // Every row gets the same type. The holder's behaviour depends on its position, not on
        // which item it holds.
        holder.bind(item, type)
    }

    // Ids and view types follow the position, so every row keeps its own holder.
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * DiffUtil treats two items with the same id as one row. It rebinds that row only when ==
     * reports that the old and new items differ.
     */
    companion object : DiffUtil.ItemCallback<FinishBookingItem>() {
        override fun areItemsTheSame(
            oldItem: FinishBookingItem,
            newItem: FinishBookingItem,
        ): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(
            oldItem: FinishBookingItem,
            newItem: FinishBookingItem,
        ): Boolean = oldItem == newItem
    }
}
