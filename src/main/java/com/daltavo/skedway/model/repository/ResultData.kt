/*
 * Wraps an operation's outcome as success with data, loading with progress, or error with message,
 * optional cause and optional partial data.
 */
package com.daltavo.skedway.model.repository

class ResultData<T> private constructor(val status: Status, val data: T? = null, val message: String? = null, val cause: Exception? = null, val progress: Int = 0) {

    enum class Status {
        SUCCESS,
        LOADING,
        ERROR
    }

    companion object {
        fun <T> success(data: T) = ResultData(Status.SUCCESS, data)

        fun <T> loading(progress: Int = 0) = ResultData<T>(Status.LOADING, progress=progress)

        fun <T> error(message: String, data: T? = null) = ResultData(Status.ERROR, data, message)

        /**
         * The message is taken from the cause and can be null.
         */
        fun <T> error(cause: Exception, data: T? = null) = ResultData(Status.ERROR, data, cause.message, cause)
    }

}
