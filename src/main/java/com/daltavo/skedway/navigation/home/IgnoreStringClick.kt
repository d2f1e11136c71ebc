/*
 * Shared String handler that ignores its value and returns Unit.
 */
package com.daltavo.skedway.navigation.home

internal object IgnoreStringClick : (String) -> Unit {
    override fun invoke(value: String) = Unit
}
