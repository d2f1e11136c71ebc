/*
 * Declares a private function object whose invocation does nothing.
 */
package com.daltavo.skedway.newapp.components

private object SkToolbarAction1: () -> Unit {
    override fun invoke() = Unit
}
