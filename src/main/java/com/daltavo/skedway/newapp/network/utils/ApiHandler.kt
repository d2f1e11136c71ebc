/*
 * Turns Retrofit calls into NetworkResult through a default interface method that any implementing
 * repository inherits. handleApiCall checks connectivity, runs the call and logs the status and
 * URL. It then maps success, error bodies, HttpException and other exceptions to Success or Error,
 * using the private helpers to build each BaseApiError.
 */
package com.daltavo.skedway.newapp.network.utils

import android.util.Log
import com.daltavo.skedway.base.BaseError
import com.daltavo.skedway.utils.NetworkUtils
import com.google.gson.Gson
import retrofit2.HttpException
import retrofit2.Response

interface ApiHandler {

    suspend fun <T> handleApiCall(
        execute: suspend () -> Response<T>
    ): NetworkResult<T> {

        // When offline, the call returns before execute runs; the generic error keeps statusCode 0
        // but carries the offline message.
        if (!NetworkUtils.hasNetworkConnection()) {
            return NetworkResult.Error(
                error = getGenericApiError().copy(
                    message = BaseError.print(BaseError.OfflineError)
                )
            )
        }

        return try {

            val response = execute()
            val body = response.body()

            Log.d("Skedway_LogApi", "[${response.code()}] ${response.raw().request.url}")

            // A successful code with a null body, such as 204, falls to the error branch because
            // Success requires a non-null value.
            if (response.isSuccessful && body != null) {
                NetworkResult.Success(body)
            } else {
                // A missing error body becomes an empty string. The parsed error's statusCode is
                // then replaced by the HTTP code, for example 404.
                val errorJson = response.errorBody()?.string().orEmpty()
                val apiError = handleApiError(errorJson)
                NetworkResult.Error(apiError.copy(statusCode = response.code()))
            }

        } catch (e: HttpException) {
            NetworkResult.Error(
                BaseApiError(
                    statusCode = e.code(),
                    title = BaseError.print(BaseError.GenericTitle),
                    message = e.message()
                )
            )
        } catch (_: Exception) {
            // Any other exception becomes the generic error with statusCode 0.
            NetworkResult.Error(getGenericApiError())
        }
    }

    private fun handleApiError(errorJson: String): BaseApiError {
        return try {
            // Falls back to the generic error when the JSON has no error field or cannot be
            // parsed.
            Gson().fromJson(errorJson, BaseResponse::class.java).error
                ?: getGenericApiError()
        } catch (_: Exception) {
            getGenericApiError()
        }
    }

    /**
     * statusCode 0 here means no HTTP status was obtained.
     */
    private fun getGenericApiError(): BaseApiError {
        return BaseApiError(
            statusCode = 0,
            title = BaseError.print(BaseError.GenericTitle),
            message = BaseError.print(BaseError.GenericError)
        )
    }

}
