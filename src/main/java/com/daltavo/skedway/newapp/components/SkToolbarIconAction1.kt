/*
 * Declares a private function object whose call does nothing at all.
 */
package com.daltavo.skedway.newapp.components

private object SkToolbarIconAction1: () -> Unit {
    override fun invoke() = Unit
}
