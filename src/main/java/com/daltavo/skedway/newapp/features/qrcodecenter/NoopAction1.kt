/*
 * No-argument action that does nothing when invoked and returns Unit.
 */
package com.daltavo.skedway.newapp.features.qrcodecenter

internal object NoopAction1 : Function0<Unit> {
    override fun invoke() = Unit
}
