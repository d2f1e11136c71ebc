/*
 * Feeds NewScheduling items to view holders through ListAdapter, which diffs each submitted list
 * against the previous one. The holder gets the caller's callbacks, partly adapted: a lookup by id
 * that opens details for a matching item in the current list, and one check action that picks
 * check-out or check-in.
 */
package com.daltavo.skedway.ui.features.home.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.daltavo.skedway.model.entity.NewScheduling

/** Booking cards of the home (now happening / upcoming) and of My reservations. */
class SchedulingsAdapter(
    private val detailContract: (NewScheduling) -> Unit,
    private val mapContract: (String) -> Unit,
    private val checkInContract: (NewScheduling) -> Unit,
    private val checkOutContract: (NewScheduling, Boolean) -> Unit,
    private val formContract: (String) -> Unit,
    private val onRefreshListCompleted: () -> Unit = {},
) : ListAdapter<NewScheduling, SchedulingsViewHolder>(Companion) {

    // An id not found in currentList does nothing. A check action with canCheckOut true calls
    // checkOutContract with true, and otherwise calls checkInContract. formContract fills two
    // holder slots.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SchedulingsViewHolder.create(
            parent,
            detailContract,
            { id -> currentList.find { it.id == id }?.let(detailContract) },
            mapContract,
            { scheduling, canCheckOut ->
                if (canCheckOut) checkOutContract(scheduling, true) else checkInContract(scheduling)
            },
            formContract,
            formContract,
        )

    override fun onBindViewHolder(holder: SchedulingsViewHolder, position: Int) = holder.bind(getItem(position))

    // Called after each submitted list is committed, including the first, so the caller learns
    // when a refresh is displayed.
    override fun onCurrentListChanged(previousList: List<NewScheduling>, currentList: List<NewScheduling>) =
        onRefreshListCompleted()

    private companion object : DiffUtil.ItemCallback<NewScheduling>() {
        // Identity needs both id and integrationId, so equal ids from different integrations stay
        // separate rows.
        override fun areItemsTheSame(oldItem: NewScheduling, newItem: NewScheduling) =
            oldItem.id == newItem.id && oldItem.integrationId == newItem.integrationId

        // Any difference under equals rebinds the row in place instead of moving it.
        override fun areContentsTheSame(oldItem: NewScheduling, newItem: NewScheduling) = oldItem == newItem
    }
}
