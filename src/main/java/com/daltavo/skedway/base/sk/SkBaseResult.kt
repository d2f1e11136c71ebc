/*
 * Carries an API call outcome as a status plus the one field that status fills. The factories keep
 * that pairing: success sets only data, error only errorType, and errorApi only the raw error
 * JSON.
 */
package com.daltavo.skedway.base.sk

import com.daltavo.skedway.ui.compose.components.SkErrorType

data class SkBaseResult<out T>(
    val status: SkStatus,
    val data: T?,
    val errorType: SkErrorType?,
    val errorJson: String?
) {

    /**
     * SkErrorWithReturn marks a failure whose server error body is kept as text.
     */
    enum class SkStatus { SkSuccess, SkError, SkErrorWithReturn }

    companion object {
        fun <T> success(data: T): SkBaseResult<T> {
            return SkBaseResult(
                status = SkStatus.SkSuccess,
                data = data,
                errorType = null,
                errorJson = null
            )
        }

        fun <T> error(type: SkErrorType): SkBaseResult<T> {
            return SkBaseResult(
                status = SkStatus.SkError,
                data = null,
                errorType = type,
                null
            )
        }

        fun <T> errorApi(errorJson: String): SkBaseResult<T> {
            return SkBaseResult(
                status = SkStatus.SkErrorWithReturn,
                data = null,
                null,
                errorJson = errorJson
            )
        }
    }
}
