/*
 * Carries a survey's response code and title, mapped from JSON keys by Gson and parcelable.
 */
package com.daltavo.skedway.model.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * interruptUse is false unless the caller passes it.
 */
@Parcelize
data class SurveyHistory (
        @field:SerializedName("response")
        val response: Int,

        @field:SerializedName("surveyTitle")
        val surveyTitle:String,

        @field:SerializedName("interruptUse")
        val interruptUse:Boolean = false
): Parcelable
