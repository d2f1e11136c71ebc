/*
 * Defines a Room table row for a site that can also be passed between Android components as a
 * Parcelable. The two UTC datetimes map to snake_case columns, and all time fields are kept as
 * plain strings.
 */
package com.daltavo.skedway.model.entity

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
@Entity
data class Site(

    @PrimaryKey()
    val id: Long = 0L,

    val name: String = "",
    val lang: String = "",
    val timezone: String = "",
    val address: String = "",

    @ColumnInfo(name = "opening_datetime_utc")
    val openingDateTimeUTC: String = "",

    @ColumnInfo(name = "closing_datetime_utc")
    val closingDateTimeUTC: String = "",
    val workday: String = ""

) : Parcelable {


    /**
     * Sits outside the primary constructor, so it is not a column, is not parcelled, and is left
     * out of equals, hashCode and copy. Any Site built by Room or restored from a Parcel starts
     * with null here.
     */
    @Ignore
    @IgnoredOnParcel
    var buildings: List<Building>? = null
        /**
         * Only code inside Site can assign it.
         */
        private set
}
