/*
 * Fetches one month's goal scheduling history from the API and turns the outcome into a success or
 * error result. getMonthRecords builds the request URL from the given date and runs the call
 * through the inherited getResult wrapper. It then checks the payload, the error type and the
 * error JSON, in that order, and returns for the first one that is present; handleErrorReturn maps
 * an error body to an error type.
 */
package com.daltavo.skedway.repository.impl

import android.content.Context
import com.daltavo.skedway.R
import com.daltavo.skedway.app.extension.FormatDate
import com.daltavo.skedway.app.extension.format
import com.daltavo.skedway.base.BaseError
import com.daltavo.skedway.base.sk.SkApiSource
import com.daltavo.skedway.base.sk.SkBaseError
import com.daltavo.skedway.base.sk.SkBaseResult
import com.daltavo.skedway.di.SKUrl
import com.daltavo.skedway.model.data.GoalsResponse
import com.daltavo.skedway.model.data.MonthGoalsResponse
import com.daltavo.skedway.repository.api.GoalsApi
import com.daltavo.skedway.repository.subscription.GoalsRepository
import com.daltavo.skedway.ui.compose.components.SkErrorType
import com.google.gson.Gson
import java.util.Calendar

class GoalsRepositoryImpl(
    private val context: Context,
    private val api: GoalsApi
) : SkApiSource(), GoalsRepository {
    override suspend fun getMonthRecords(date: Calendar): SkBaseResult<MonthGoalsResponse> {
        // The date is formatted with FormatDate.dateSave and appended as the date query value to
        // the base URL.
        val url = SKUrl.newBaseUrl + "user-app/goals/scheduling/history?date=".plus(
            date.time.format(
                FormatDate.dateSave
            )
        )
        val data = getResult<GoalsResponse> {
            api.getGoals(url)
        }

        // Order matters: a present payload is returned even when error fields are also set.
        data.data?.data?.let {
            return SkBaseResult.success(it)
        }
        data.errorType?.let {
            return SkBaseResult.error(it)
        }
        data.errorJson?.let {
            return SkBaseResult.error(
                handleErrorReturn(
                    it
                )
            )
        }
        // Reached only when the payload, errorType and errorJson are all null.
        return SkBaseResult.error(
            SkErrorType.ApiError(
                context.getString(R.string.ops), BaseError.GenericError.print()
            )
        )
    }

    private fun handleErrorReturn(errorJson: String): SkErrorType {
        // A blank body gives UnknownError with the generic message, unparseable JSON gives
        // UnknownError wrapping the raw text, and parsed JSON with no message falls back to the
        // generic message.
        return if (errorJson.isNotBlank()) {
            try {
                // A null parse result fails on access and falls into the catch below
                val error = Gson().fromJson(errorJson, SkBaseError::class.java)
                SkErrorType.ApiError(
                    context.getString(R.string.ops),
                    error.message ?: BaseError.GenericError.print()
                )
            } catch (e: Exception) {
                SkErrorType.UnknownError(Exception(errorJson))
            }
        } else {
            SkErrorType.UnknownError(Exception(BaseError.GenericError.print()))
        }
    }
}
