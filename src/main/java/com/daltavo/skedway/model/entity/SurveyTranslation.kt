/*
 * Holds the localized texts for one survey id, read from JSON and passed between components as a
 * Parcelable.
 */
package com.daltavo.skedway.model.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * All fields are nullable; infoMessagePositive and infoMessageNegative have no SerializedName, so
 * Gson maps them by their field names.
 */
@Parcelize
data class SurveyTranslation(
        @field:SerializedName("surveyId")
        val surveyId: Int?,

        @field:SerializedName("title")
        val title: String?,

        @field:SerializedName("content")
        val content: String?,

        @field:SerializedName("contentMessage")
        val contentMessage: String?,

        @field:SerializedName("infoMessage")
        val infoMessage: String?,

        val infoMessagePositive: String?,

        val infoMessageNegative: String?
) : Parcelable
