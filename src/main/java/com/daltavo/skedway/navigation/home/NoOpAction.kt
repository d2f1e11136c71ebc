/*
 * Shared zero-argument action whose body does nothing and returns Unit.
 */
package com.daltavo.skedway.navigation.home

internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
