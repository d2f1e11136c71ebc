/*
 * Private singleton callback taking an Int; invoke ignores the value.
 */
package com.daltavo.skedway.newapp.features.home

private object HomeScreenAction13 : (Int) -> Unit {
    override fun invoke(it: Int) {
    }
}
