/*
 * Private singleton no-argument callback; invoke has no effect when called.
 */
package com.daltavo.skedway.newapp.features.home

private object HomeScreenAction10 : () -> Unit {
    override fun invoke() {
    }
}
