/*
 * Singleton callback taking an Int and ignoring it entirely.
 */
package com.daltavo.skedway.newapp.features.home

internal object HomeScreenLambda6 : (Int) -> Unit {
    override fun invoke(value: Int) {}
}
