/*
 * Provides a shared callback that takes a String and does nothing.
 */
package com.daltavo.skedway.newapp.features.home

import kotlin.jvm.functions.Function1

internal object HomeScreenHomeScreenClosure6 : Function1<String, Unit> {
    override fun invoke(it: String) { }
}
