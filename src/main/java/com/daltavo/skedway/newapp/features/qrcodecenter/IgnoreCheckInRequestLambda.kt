/*
 * Handler that takes a CheckInRequest and discards it without any action or side effect.
 */
package com.daltavo.skedway.newapp.features.qrcodecenter

import com.daltavo.skedway.newapp.features.qrcodecenter.model.CheckInRequest

internal object IgnoreCheckInRequestLambda : Function1<CheckInRequest, Unit> {
    override fun invoke(p1: CheckInRequest) = Unit
}
