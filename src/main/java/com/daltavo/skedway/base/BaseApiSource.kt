/*
 * Wraps suspend Retrofit calls into BaseResult values, so callers get either a body with its HTTP
 * code or an error with a message and title. getResult checks connectivity, runs the call and
 * returns success when a body is present. Otherwise it reads the error body through
 * handleErrorReturn, or falls back to errorMessage, which maps the path constants to BaseError
 * texts. Offline and exception results carry code 0.
 */
package com.daltavo.skedway.base

import android.util.Log
import com.daltavo.skedway.base.sk.SkBaseErrorResponse
import com.daltavo.skedway.utils.NetworkUtils
import com.google.gson.Gson
import retrofit2.Response
import java.net.SocketTimeoutException

abstract class BaseApiSource {

    companion object {
        /**
         * These keys only select a message in errorMessage; any other string passed there is used
         * as the message itself.
         */
        const val TimeoutPath = "TimeoutPath"
        const val OfflinePath = "OfflinePath"
        const val GenericPath = "GenericPath"
    }

    protected suspend fun <T : Any> getResult(call: suspend () -> Response<T>): BaseResult<out T> {
        // Checked before calling, so no request is attempted while offline.
        if (!NetworkUtils.hasNetworkConnection()) return errorMessage(OfflinePath, 0)
        try {
            val response = call()
            Log.d("Skedway_LogApi", "[${response.code()}] ${response.raw().request.url}")
            response.body()?.let {
                return BaseResult.success(it, response.code())
            }

            response.errorBody()?.let {
                val errorReturn = handleErrorReturn(it.string())
                // handleErrorReturn yields (title, message), so the pair is swapped here: message
                // first, title last.
                return BaseResult.error(errorReturn.second, response.code(), errorReturn.first)
            }

            // Reached when the response has neither a body nor an error body.
            return errorMessage(GenericPath, response.code())
        } catch (e: Exception) {
            return handleException(e, 0)
        }
    }

    private fun <T : Any> handleException(e: Exception, code: Int): BaseResult<T> = when (e) {
        is SocketTimeoutException -> errorMessage(TimeoutPath, code)
        else -> if (!NetworkUtils.hasNetworkConnection()) {
            errorMessage(OfflinePath, code)
        } else {
            errorMessage(GenericPath, code)
        }
    }

    private fun <T : Any> errorMessage(message: String, code: Int): BaseResult<T> {
        return when (message) {
            TimeoutPath -> BaseResult.error(BaseError.print(BaseError.TimeoutError), code, "")
            OfflinePath -> BaseResult.error(BaseError.print(BaseError.OfflineError), code, "")
            GenericPath -> BaseResult.error(BaseError.print(BaseError.GenericError), code, "")
            else -> BaseResult.error(message, code, "")
        }
    }

    /**
     * Blank input gives the generic message, and unparsable JSON keeps the raw text as the
     * message, both with an empty title.
     */
    private fun handleErrorReturn(errorJson: String): Pair<String, String> {
        return if (errorJson.isNotBlank()) {

            try {
                val response = Gson().fromJson(errorJson, SkBaseErrorResponse::class.java)

                // A missing message falls back to the raw JSON text.
                Pair(response.error.title ?: "", response.error.message ?: errorJson)
            } catch (e: Exception) {
                return Pair("", errorJson)
            }

        } else {
            Pair("", BaseError.print(BaseError.GenericError))
        }
    }
}
