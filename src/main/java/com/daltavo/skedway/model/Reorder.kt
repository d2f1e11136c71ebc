/*
 * Parcelable holder for an optional list of group details, null by default.
 */
package com.daltavo.skedway.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Reorder(val groups: ArrayList<GroupDetail>? = null): Parcelable
