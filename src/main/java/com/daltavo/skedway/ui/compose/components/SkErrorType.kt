/*
 * A closed set of error kinds: four carry no data, ApiError and SimpleError carry display text,
 * and UnknownError wraps an exception.
 */
package com.daltavo.skedway.ui.compose.components

sealed class SkErrorType {
    object ConnectionError : SkErrorType()

    data class ApiError(
        val title: String,
        val message: String,
    ) : SkErrorType()

    object GenericError : SkErrorType()

    object NoSuggestionsError : SkErrorType()

    object FailedLoadError : SkErrorType()

    /**
     * Only icon, title and boxMessage are required; the other text fields default to null.
     */
    data class SimpleError(
        val icon: Int,
        val title: String,
        val message: String? = null,
        val messageComplement: String? = null,
        val boxTitle: String? = null,
        val boxMessage: String,
    ) : SkErrorType()

    data class UnknownError(
        val exception: Exception
    ) : SkErrorType()
}
