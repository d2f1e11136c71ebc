/*
 * Stateless singleton () -> Unit; invoke returns immediately with no side effects.
 */
package com.daltavo.skedway.ui.compose.features.availconfig

// Default no-op callback.
internal object AvailConfigHomeScreenAvailConfigHomeScreenClosure2 : () -> Unit {
    override fun invoke() {
    }
}
