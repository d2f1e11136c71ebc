/*
 * Names the empty or error states a reservation list can show, each bundling title and description
 * string resources with a drawable icon.
 */
package com.daltavo.skedway.newapp.features.reservations.model

import com.daltavo.skedway.R

enum class ReservationEmptyType(val title: Int, val description: Int, val icon: Int) {
    Error(
        R.string.error_events_title,
        R.string.error_events_description,
        R.drawable.ic_error_event_loading
    ),
    EmptyList(R.string.empty_list_title, R.string.empty_list_description, R.drawable.ic_no_events),
    /**
     * NoBaseSelected and ResetFilters share one title and differ only in description and icon.
     */
    NoBaseSelected(
        R.string.no_events_found_title,
        R.string.no_base_selected_description,
        R.drawable.ic_no_base_selected
    ),
    ResetFilters(
        R.string.no_events_found_title,
        R.string.reset_filters,
        R.drawable.ic_filter
    )
}
