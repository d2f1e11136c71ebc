/*
 * Provides a shared callback that accepts an SkType and performs no action.
 */
package com.daltavo.skedway.newapp.features.home

import com.daltavo.skedway.model.entity.SkType
import kotlin.jvm.functions.Function1

internal object HomeScreenHomeScreenClosure5 : Function1<SkType, Unit> {
    override fun invoke(it: SkType) { }
}
