/*
 * Gson- and Parcelable-ready pair of survey timestamps kept as raw strings, so any parsing into
 * dates is left to callers.
 */
package com.daltavo.skedway.model.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AnswerSurvey(

	@field:SerializedName("createdDate")
	val createdDate: String,

	@field:SerializedName("validUntil")
	val validUntil: String

) : Parcelable
