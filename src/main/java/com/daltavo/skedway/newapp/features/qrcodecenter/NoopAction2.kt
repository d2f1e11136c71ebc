/*
 * Another no-argument action that performs no work and returns Unit.
 */
package com.daltavo.skedway.newapp.features.qrcodecenter

internal object NoopAction2 : Function0<Unit> {
    override fun invoke() = Unit
}
