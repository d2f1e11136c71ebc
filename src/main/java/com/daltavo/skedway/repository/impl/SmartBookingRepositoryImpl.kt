/*
 * Sends the smart booking API calls for fetching suggestions and saving a scheduling through
 * getResult and maps each outcome to an SkBaseResult. Both methods check the outcome in the same
 * order: returned data, then an error type, then an error JSON body, and last a generic error.
 * handleErrorReturn uses the Android context to turn error JSON into a localized SkErrorType.
 */
package com.daltavo.skedway.repository.impl

import android.content.Context

import com.daltavo.skedway.R
import com.daltavo.skedway.base.BaseError
import com.daltavo.skedway.base.sk.SkApiSource
import com.daltavo.skedway.base.sk.SkBaseErrorResponse
import com.daltavo.skedway.base.sk.SkBaseResult
import com.daltavo.skedway.model.entity.suggestion.SkBookingSuggest
import com.daltavo.skedway.repository.api.SmartBookingApi
import com.daltavo.skedway.repository.subscription.SmartBookingRepository
import com.daltavo.skedway.ui.compose.components.SkErrorType
import com.daltavo.skedway.utils.SkUtils
import com.google.gson.Gson

class SmartBookingRepositoryImpl(
    private val api:SmartBookingApi,
    private val context: Context,
):SkApiSource(),SmartBookingRepository{
    /**
     * Read once when the repository is built, so every request from this instance sends that same
     * value.
     */
    private val lang = SkUtils.lang
    override suspend fun fetchSuggestions(authToken: String): SkBaseResult<List<SkBookingSuggest>> {
        val result = getResult { api.fetchSuggestions(authToken,lang) }
        val data = result.data
        return when {
            data != null -> {
                // An empty list becomes NoSuggestionsError instead of an empty success, so a
                // success here always holds at least one suggestion.
                if (data.isEmpty()){
                    SkBaseResult.error(SkErrorType.NoSuggestionsError)
                } else {
                    SkBaseResult.success(data)
                }
            }

            // Reached only when data is null, and an error type wins over an error JSON body.
            result.errorType != null -> SkBaseResult.error(result.errorType)
            result.errorJson != null -> SkBaseResult.error(handleErrorReturn(result.errorJson))
            else -> SkBaseResult.error(SkErrorType.GenericError)
        }
    }

    override suspend fun saveScheduling(
        authToken: String,
        startDate: String,
        endDate: String,
        spaceEmail: String
    ): SkBaseResult<Unit> {
        val result = getResult { api.saveScheduling(authToken,startDate, endDate,spaceEmail,lang) }
        val data = result.data
        return when {
            data != null -> {
                SkBaseResult.success(data)
            }

            result.errorType != null -> SkBaseResult.error(result.errorType)
            result.errorJson != null -> SkBaseResult.error(handleErrorReturn(result.errorJson))
            else -> SkBaseResult.error(SkErrorType.GenericError)
        }
    }

    /**
     * Non-blank JSON is parsed as SkBaseErrorResponse: the icon, title and message come from fixed
     * resources, and the box title and message come from the server, with a null message turned
     * into an empty string.
     */
    private fun handleErrorReturn(errorJson: String): SkErrorType{
        return if(errorJson.isNotBlank()){
            // The try covers parsing and reading the parsed fields, so an exception from either
            // yields UnknownError wrapping the raw JSON text.
            try {
                val errorObj = Gson().fromJson(errorJson, SkBaseErrorResponse::class.java)
                SkErrorType.SimpleError(
                    icon = R.drawable.ic_rule,
                    title = context.getString(R.string.ops),
                    message = context.getString(R.string.contact_your_manager_to_validate_your_permissions),
                    boxTitle = errorObj.error.title,
                    boxMessage = errorObj.error.message?:"",
                )
            } catch (e: Exception) {
                // Não foi possível parsear, retorna erro desconhecido com o JSON original
                SkErrorType.UnknownError(Exception(errorJson))
            }
        }else {
            // Blank JSON has nothing to parse, so the generic error text is used instead.
            SkErrorType.UnknownError(Exception(BaseError.GenericError.print()))
        }
    }
}
