/*
 * Another singleton no-argument callback that performs no action.
 */
package com.daltavo.skedway.newapp.features.home

internal object HomeScreenLambda5 : () -> Unit {
    override fun invoke() {}
}
