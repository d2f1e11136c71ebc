/*
 * Singleton no-argument callback whose invoke has no effect at all.
 */
package com.daltavo.skedway.newapp.features.home

internal object HomeScreenLambda4 : () -> Unit {
    override fun invoke() {}
}
