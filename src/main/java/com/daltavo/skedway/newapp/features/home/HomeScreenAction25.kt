/*
 * Private singleton callback taking a nullable Int; null and numbers both ignored.
 */
package com.daltavo.skedway.newapp.features.home

private object HomeScreenAction25 : (Int?) -> Unit {
    override fun invoke(it: Int?) {
    }
}
