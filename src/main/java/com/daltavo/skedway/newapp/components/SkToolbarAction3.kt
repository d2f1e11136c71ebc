/*
 * Declares a private no-op function object, invoked with no arguments.
 */
package com.daltavo.skedway.newapp.components

private object SkToolbarAction3: () -> Unit {
    override fun invoke() = Unit
}
