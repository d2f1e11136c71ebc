/*
 * Generic server envelope with every field nullable; ApiHandler reads error from failed responses.
 */
package com.daltavo.skedway.newapp.network.utils

import com.daltavo.skedway.model.Links
import com.daltavo.skedway.model.Meta

data class BaseResponse<T>(
    val data: T?,
    val meta: Meta?,
    val links: Links?,
    val lastSync: String?,
    val error: BaseApiError?
)
