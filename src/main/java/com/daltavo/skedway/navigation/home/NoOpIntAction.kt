/*
 * Shared Int handler that ignores its value and returns Unit.
 */
package com.daltavo.skedway.navigation.home

internal object NoOpIntAction : (Int) -> Unit {
    override fun invoke(value: Int) = Unit
}
