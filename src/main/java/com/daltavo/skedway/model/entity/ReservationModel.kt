/*
 * Models the rows of a reservation list as either a titled separator or a reservation item.
 * isFirst and isLast are mutable so that position flags can be set after the items are created.
 */
package com.daltavo.skedway.model.entity

import com.daltavo.skedway.app.extension.toCalendar
import java.util.Calendar
import java.util.Date

sealed class ReservationModel {

    data class ReservationSeparator(val title: String) : ReservationModel()

    data class ReservationItem(
            val id: Int?,
            val subject: String?,
            val startDate: String?,
            val endDate: String?,
            val checkInDate: String?,
            val checkOutDate: String?,
            val baseType: BaseType?,
            val hostName: String?,
            val location : String?,
            var isFirst: Boolean = false,
            var isLast: Boolean = false) : ReservationModel() {


        /**
         * Every date helper uses the same pattern, with a literal Z. Each one returns null when
         * its input is null or the conversion yields null.
         */
        fun getDateGMTLocal(date: String?): Date? = date?.toCalendar("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")?.time


        fun startDateCalendar(): Calendar? =  startDate?.toCalendar("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        fun endDateCalendar(): Calendar? =  endDate?.toCalendar("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")

    }

}
