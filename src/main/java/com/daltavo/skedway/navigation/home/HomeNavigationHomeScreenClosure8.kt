/*
 * A single shared callback taking a Suggestion; calling it ignores the suggestion and does
 * nothing.
 */
package com.daltavo.skedway.navigation.home

import com.daltavo.skedway.newapp.features.home.model.Suggestion

internal object HomeNavigationHomeScreenClosure8 : (Suggestion) -> Unit {
    override fun invoke(it: Suggestion) {}
}
