/*
 * Three states an operation can report: success, error or loading.
 */
package com.daltavo.skedway.utils

enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
