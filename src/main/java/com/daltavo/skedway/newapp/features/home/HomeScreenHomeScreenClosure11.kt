/*
 * Provides a shared callback that takes an Int and does nothing.
 */
package com.daltavo.skedway.newapp.features.home

import kotlin.jvm.functions.Function1

internal object HomeScreenHomeScreenClosure11 : Function1<Int, Unit> {
    override fun invoke(i: Int) { }
}
