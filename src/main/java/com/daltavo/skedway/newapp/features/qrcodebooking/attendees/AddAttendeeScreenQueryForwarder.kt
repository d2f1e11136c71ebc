/*
 * Wraps the search callback so each new query string is forwarded unchanged.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking.attendees

internal class AddAttendeeScreenQueryForwarder(
    private val onSearch: (query: String) -> Unit,
) : (String) -> Unit {
    override fun invoke(newQuery: String) = onSearch(newQuery)
}
