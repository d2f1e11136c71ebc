package com.daltavo.skedway.newapp.network.utils

/**
 * Estado padrão para operações assíncronas (Success / Error)
 * */
sealed class NetworkResult<out T> {
    data class Success<T : Any>(val data: T) : NetworkResult<T>()
    data class Error<T>(val error: BaseApiError) : NetworkResult<T>()
}
