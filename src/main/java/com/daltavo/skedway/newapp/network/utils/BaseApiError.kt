/*
 * Error model shown to the user; icon defaults to a drawable resource id.
 */
package com.daltavo.skedway.newapp.network.utils

import com.daltavo.skedway.R

data class BaseApiError(
    val statusCode: Int?,
    val title: String?,
    val message: String?,
    val icon: Int = R.drawable.ic_error
)
