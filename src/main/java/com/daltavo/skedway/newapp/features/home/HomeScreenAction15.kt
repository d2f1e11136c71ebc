/*
 * Private singleton no-argument callback whose invoke returns without doing anything.
 */
package com.daltavo.skedway.newapp.features.home

private object HomeScreenAction15 : () -> Unit {
    override fun invoke() {
    }
}
