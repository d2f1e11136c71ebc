/*
 * Private singleton no-argument callback; calling invoke changes no state.
 */
package com.daltavo.skedway.newapp.features.home

private object HomeScreenAction12 : () -> Unit {
    override fun invoke() {
    }
}
