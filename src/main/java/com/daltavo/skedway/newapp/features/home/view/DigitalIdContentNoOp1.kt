/*
 * Singleton () -> Unit whose invoke does nothing, for callbacks needing no action.
 */
package com.daltavo.skedway.newapp.features.home.view

internal object DigitalIdContentNoOp2 : () -> Unit {
    override fun invoke() {}
}
