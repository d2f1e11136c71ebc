package com.daltavo.skedway.model

/**
 * The NetworkState class holds the Status of a task. The Status can be one of 3 options,
 * <b>DONE</b>, <b>LOADING</b>, <b>FAILED</b>.
 * The FAILED option represents when the task has failed due to some error, see [cause] for details.
 *
 * @property status defines the task state.
 * @constructor The constructor is private, so instances are created only through the functions of
 * the companion object. If the state is [Status.FAILED] a [Exception] can be passed through the
 * [cause].
 */
class NetworkState private constructor(val status: Status, val cause: Exception? = null) {
    enum class Status {
        DONE,

        LOADING,

        /**
         * The task failed, see [cause] for details.
         **/
        FAILED
    }

    companion object {
        fun done(): NetworkState {
            return NetworkState(Status.DONE)
        }

        fun loading(): NetworkState {
            return NetworkState(Status.LOADING)
        }

        fun failed(cause: Exception?): NetworkState {
            return NetworkState(Status.FAILED, cause)
        }
    }
}
