/*
 * Defines a Room table row for a kind of schedulable item. It holds display data (name, SVG icon,
 * two hex colours, info text) and boolean feature flags, each defaulting to false. Every column
 * name is set explicitly, so renaming a Kotlin property leaves the schema unchanged.
 */
package com.daltavo.skedway.model.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * id is a var with autoGenerate, so inserting a row with the default 0 lets Room assign the key.
 * Unlike Site, this type is not Parcelable.
 */
@Entity
data class SkType(

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Long = 0L,

    @ColumnInfo(name = "name")
    val name: String = "",

    @ColumnInfo(name = "icon_svg")
    val iconSvg: String = "",

    @ColumnInfo(name = "primary_color_hex")
    val primaryColorHex: String = "",

    @ColumnInfo(name = "secondary_color_hex")
    val secondaryColorHex: String = "",

    @ColumnInfo(name = "info")
    val info: String = "",

    @ColumnInfo(name = "schedulable")
    val schedulable: Boolean = false,

    @ColumnInfo(name = "smart_booking")
    val smartBooking: Boolean = false,

    @ColumnInfo(name = "amenity_request")
    val amenityRequest: Boolean = false,

    @ColumnInfo(name = "allows_guests")
    val allowsGuests: Boolean = false,

    @ColumnInfo(name = "check_has_scheduling")
    val checkHasScheduling: Boolean = false,

    @ColumnInfo(name = "all_day_event")
    val allDayEvent: Boolean = false,

    @ColumnInfo(name = "has_space_integrated")
    val hasSpaceIntegrated: Boolean = false,

    @ColumnInfo(name = "privacy")
    val privacy: Boolean = false

) {

    /**
     * Not stored and outside the primary constructor, so every instance, including copies and rows
     * read by Room, holds an empty list, and equality ignores it.
     */
    @Ignore
    val sites: List<Site> = emptyList()
}
