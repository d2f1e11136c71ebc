/*
 * Provides a shared callback taking a nullable FocusModeModel; any value, including null, is
 * ignored.
 */
package com.daltavo.skedway.newapp.features.home

import com.daltavo.skedway.newapp.features.home.model.FocusModeModel
import kotlin.jvm.functions.Function1

internal object HomeScreenHomeScreenClosure18 : Function1<FocusModeModel?, Unit> {
    override fun invoke(model: FocusModeModel?) { }
}
