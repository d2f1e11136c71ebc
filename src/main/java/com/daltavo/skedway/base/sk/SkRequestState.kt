/*
 * Models a request as initial, loading, successful with data, or failed with an error type, where
 * the states without data are singletons typed Nothing.
 */
package com.daltavo.skedway.base.sk

import com.daltavo.skedway.ui.compose.components.SkErrorType

sealed class SkRequestState<out T> {
    object SkStateInit : SkRequestState<Nothing>()
    object SkStateLoading : SkRequestState<Nothing>()
    data class SkStateSuccess<out T>(val data: T) : SkRequestState<T>()
    data class SkStateError(val errorType: SkErrorType) : SkRequestState<Nothing>()
}
