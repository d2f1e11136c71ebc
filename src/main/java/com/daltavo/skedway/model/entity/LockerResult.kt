/*
 * Wraps a server reply, pairing a Locker payload read from key "D" with its LockerStatus read from
 * key "S".
 */
package com.daltavo.skedway.model.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class LockerResult(@SerializedName("D") val descriptionResult:Locker,
                        @SerializedName("S") val status:LockerStatus): Parcelable
