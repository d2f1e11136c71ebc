/*
 * Private singleton callback taking a String; invoke ignores the text.
 */
package com.daltavo.skedway.newapp.features.home

private object HomeScreenAction22 : (String) -> Unit {
    override fun invoke(it: String) {
    }
}
