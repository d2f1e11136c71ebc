/*
 * Pairs a date string with its group attendees, made Parcelable through Parcelize.
 */
package com.daltavo.skedway.model.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Day (
    val date: String,
    val attendees: List<GroupAttendee>
) : Parcelable
