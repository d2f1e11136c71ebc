/*
 * Provides one shared callback taking a Suggestion; calling it changes nothing.
 */
package com.daltavo.skedway.newapp.features.home

import com.daltavo.skedway.newapp.features.home.model.Suggestion
import kotlin.jvm.functions.Function1

internal object HomeScreenHomeScreenClosure16 : Function1<Suggestion, Unit> {
    override fun invoke(it: Suggestion) { }
}
