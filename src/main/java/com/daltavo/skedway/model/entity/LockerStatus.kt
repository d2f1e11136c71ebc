/*
 * Carries a reply's status block; with no @SerializedName, Gson fills each property from the JSON
 * key of exactly the same name.
 */
package com.daltavo.skedway.model.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LockerStatus(val foundRows:Int,
                        val changedRows:Int,
                        val warningStatus:Int,
                        val server:String,
                        val elapsedTime:Float):Parcelable
