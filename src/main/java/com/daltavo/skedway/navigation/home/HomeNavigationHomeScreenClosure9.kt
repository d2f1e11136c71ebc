/*
 * A single shared no-argument callback whose invoke has an empty body, so calling it has no
 * effect.
 */
package com.daltavo.skedway.navigation.home

internal object HomeNavigationHomeScreenClosure9 : () -> Unit {
    override fun invoke() {}
}
