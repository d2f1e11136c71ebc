/*
 * Private singleton zero-argument function object whose invoke performs no work.
 */
package com.daltavo.skedway.newapp.features.home

private object HomeScreenAction19 : () -> Unit {
    override fun invoke() {
    }
}
