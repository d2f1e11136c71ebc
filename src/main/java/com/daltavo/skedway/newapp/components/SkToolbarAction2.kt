/*
 * Declares a private function object that returns Unit and does nothing.
 */
package com.daltavo.skedway.newapp.components

private object SkToolbarAction2: () -> Unit {
    override fun invoke() = Unit
}
