/*
 * Stateless singleton () -> Unit; invoking it has no effect and creates no state.
 */
package com.daltavo.skedway.newapp.features.home.view

internal object DigitalIdContentNoOp1 : () -> Unit {
    override fun invoke() {}
}
