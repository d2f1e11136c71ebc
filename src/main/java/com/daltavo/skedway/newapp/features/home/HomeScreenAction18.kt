/*
 * Private singleton callback taking a Suggestion; invoke ignores its argument.
 */
package com.daltavo.skedway.newapp.features.home

import com.daltavo.skedway.newapp.features.home.model.Suggestion

private object HomeScreenAction18 : (Suggestion) -> Unit {
    override fun invoke(it: Suggestion) {
    }
}
