/*
 * Private singleton no-argument callback whose invoke returns without doing anything.
 */
package com.daltavo.skedway.newapp.features.home

private object HomeScreenAction21 : () -> Unit {
    override fun invoke() {
    }
}
