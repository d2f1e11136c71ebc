/*
 * Error handler that accepts a possibly null BaseApiError and ignores it, doing nothing.
 */
package com.daltavo.skedway.newapp.features.qrcodecenter

import com.daltavo.skedway.newapp.network.utils.BaseApiError

internal object IgnoreApiErrorLambda : Function1<BaseApiError?, Unit> {
    override fun invoke(p1: BaseApiError?) = Unit
}
