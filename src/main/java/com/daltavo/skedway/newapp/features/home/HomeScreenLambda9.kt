/*
 * Singleton no-argument callback; invoking it does nothing at all.
 */
package com.daltavo.skedway.newapp.features.home

internal object HomeScreenLambda9 : () -> Unit {
    override fun invoke() {}
}
