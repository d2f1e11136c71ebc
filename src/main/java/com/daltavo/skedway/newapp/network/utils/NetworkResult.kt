/*
 * Sealed Success/Error result with chainable onSuccess and onError. Each extension runs its block
 * only for its own case and returns the same instance.
 */
package com.daltavo.skedway.newapp.network.utils

/**
 * Estado padrão para operações assíncronas (Success / Error)
 * */
sealed class NetworkResult<out T> {
    /**
     * T : Any forbids a null payload, which matches handleApiCall's null-body check.
     */
    data class Success<T : Any>(val data: T) : NetworkResult<T>()
    data class Error<T>(val error: BaseApiError) : NetworkResult<T>()
}

inline fun <T> NetworkResult<T>.onSuccess(block: (T) -> Unit): NetworkResult<T> {
    if (this is NetworkResult.Success) block(data)
    return this
}

inline fun <T> NetworkResult<T>.onError(block: (BaseApiError) -> Unit): NetworkResult<T> {
    if (this is NetworkResult.Error) block(error)
    return this
}
