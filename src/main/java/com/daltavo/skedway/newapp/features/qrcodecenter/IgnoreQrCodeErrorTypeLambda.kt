/*
 * Handler that receives a QrCodeErrorType and ignores it, returning Unit with no effect.
 */
package com.daltavo.skedway.newapp.features.qrcodecenter

import com.daltavo.skedway.newapp.features.qrcodecenter.model.QrCodeErrorType

internal object IgnoreQrCodeErrorTypeLambda : Function1<QrCodeErrorType, Unit> {
    override fun invoke(p1: QrCodeErrorType) = Unit
}
