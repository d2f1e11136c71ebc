/*
 * Parcelable response envelope holding a Data payload with a numeric status code and status text.
 */
package com.daltavo.skedway.model.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AttendanceResponse(

	val data: Data,

	val statusCode: Long,

	val status: String

) : Parcelable
