/*
 * Decides whether a date separator goes between two neighbouring reservation items, using the view
 * model's day comparison, and sets the first and last flags on items where the day changes.
 */
package com.daltavo.skedway.newapp.features.reservations

import com.daltavo.skedway.app.extension.FormatDate
import com.daltavo.skedway.app.extension.format
import com.daltavo.skedway.model.entity.ReservationModel

class ReservationHistoryItemMapper (private val viewModel: ReservationViewModel){

    //Insert separator list history
    operator fun invoke(newItem: ReservationModel.ReservationItem?, lastItem: ReservationModel.ReservationItem?): ReservationModel? =
            if (lastItem == null) {
                // With no lastItem, no separator is made and only newItem is flagged.
                newItem?.last = true
                null
            } else if (newItem == null || viewModel.isDifferentDay(newItem.startDateCalendar(), lastItem.startDateCalendar())) {
                newItem?.last = true
                lastItem.first = true
                // The label is lastItem's start date, or an empty label when that date is missing.
                ReservationModel.ReservationSeparator(lastItem.startDateCalendar()?.time?.format(
                    FormatDate.abbreviateDayOfWeekWithdateShort
                ) ?: "")
            } else {
                null
            }

}
