/*
 * Pairs a survey with its history record for parcelling; Gson leaves either null when its JSON key
 * is absent.
 */
package com.daltavo.skedway.model.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SurveyResult (
        @SerializedName("survey")
        val survey: Survey?,

        @SerializedName("surveyHistory")
        val surveyHistory: SurveyHistory?
): Parcelable
