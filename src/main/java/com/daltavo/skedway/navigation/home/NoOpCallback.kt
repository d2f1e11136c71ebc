/*
 * Shared zero-argument callback whose body is empty and returns Unit.
 */
package com.daltavo.skedway.navigation.home

internal object NoOpCallback : () -> Unit {
    override fun invoke() = Unit
}
