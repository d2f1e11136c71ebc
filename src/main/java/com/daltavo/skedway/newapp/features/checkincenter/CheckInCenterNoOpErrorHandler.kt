/*
 * A private singleton callback that accepts an optional API error, including null, and ignores it.
 */
package com.daltavo.skedway.newapp.features.checkincenter

import com.daltavo.skedway.newapp.network.utils.BaseApiError

private object CheckInCenterNoOpErrorHandler : (BaseApiError?) -> Unit {
    override fun invoke(value: BaseApiError?) = Unit
}
