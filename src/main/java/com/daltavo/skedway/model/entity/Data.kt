/*
 * Wraps an optional list of Day entries, made Parcelable through Parcelize.
 */
package com.daltavo.skedway.model.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Data (
    val days: List<Day>? = null
) : Parcelable
