/*
 * Singleton callback taking a String and ignoring it completely.
 */
package com.daltavo.skedway.newapp.features.home

internal object HomeScreenLambda8 : (String) -> Unit {
    override fun invoke(value: String) {}
}
