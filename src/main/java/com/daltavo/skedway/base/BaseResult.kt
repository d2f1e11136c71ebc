/*
 * Wraps a request outcome: success fills data and code and leaves message and title null, while
 * error fills message, code and title and leaves data null.
 */
package com.daltavo.skedway.base

data class BaseResult<out D> (val data: D?, val message: String?, val code: Int, val title:String?){

    companion object {

        fun <T> success(data: T, code: Int): BaseResult<T> {
            return BaseResult(data,null, code,null)
        }

        fun <T> error(message: String, code: Int, title: String): BaseResult<T> {
            return BaseResult(null, message, code, title)
        }
    }
}
