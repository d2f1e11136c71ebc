/*
 * Singleton no-argument callback that does nothing when invoked.
 */
package com.daltavo.skedway.newapp.features.home

internal object HomeScreenLambda3 : () -> Unit {
    override fun invoke() {}
}
