/*
 * Callable that forwards each invocation to the callback supplied at construction.
 */
package com.daltavo.skedway.newapp.features.availconfig.enroll

internal class NavigateToBarcodeScanAction(
    private val onNavigateToBarcodeScan: () -> Unit
) : () -> Unit {

    override fun invoke() {
        onNavigateToBarcodeScan()
    }
}
