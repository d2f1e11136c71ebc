/*
 * Gives subclasses one way to run a suspending Retrofit call and turn its outcome into an
 * SkBaseResult. Connectivity is checked first, then the response body, raw error body or caught
 * exception decides the status.
 */
package com.daltavo.skedway.base.sk

import android.util.Log
import com.daltavo.skedway.ui.compose.components.SkErrorType
import com.daltavo.skedway.utils.NetworkUtils
import java.net.SocketTimeoutException
import retrofit2.Response

abstract class SkApiSource {

    protected suspend fun <T> getResult(call: suspend () -> Response<T>): SkBaseResult<out T?> {
        if (!NetworkUtils.hasNetworkConnection()) {
            return SkBaseResult.error(SkErrorType.ConnectionError)
        }
        try {
            val response = call()
            Log.d("Skedway_LogApi","[" + response.code() + "] "+ response.raw().request.url)
            // A non-null body counts as success, whatever else the response holds.
            response.body()?.let { body ->
                return SkBaseResult.success(body)
            }
            return response.errorBody()?.let { errorBody ->
                val err = errorBody.string()
                SkBaseResult.errorApi(err)
            } ?: run {
                SkBaseResult.error(SkErrorType.GenericError)
            }
        } catch (e: Exception) {
            return handleException(e)
        }
    }

    private fun <T> handleException(e: Exception): SkBaseResult<T> {
        if (e is SocketTimeoutException) return SkBaseResult.error(SkErrorType.GenericError)
        // Connectivity is checked again, so a link lost during the call is reported as
        // ConnectionError.
        if (!NetworkUtils.hasNetworkConnection()) return SkBaseResult.error(SkErrorType.ConnectionError)
        return SkBaseResult.error(SkErrorType.GenericError)
    }

}
