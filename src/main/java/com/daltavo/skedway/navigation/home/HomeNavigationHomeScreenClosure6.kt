/*
 * A single shared no-argument callback; calling it does nothing and returns Unit.
 */
package com.daltavo.skedway.navigation.home

internal object HomeNavigationHomeScreenClosure6 : () -> Unit {
    override fun invoke() {}
}
