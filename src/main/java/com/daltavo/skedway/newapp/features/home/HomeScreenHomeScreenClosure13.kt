/*
 * Provides a shared no-argument callback whose invocation has no effect.
 */
package com.daltavo.skedway.newapp.features.home

import kotlin.jvm.functions.Function0

internal object HomeScreenHomeScreenClosure13 : Function0<Unit> {
    override fun invoke() { }
}
