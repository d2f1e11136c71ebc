package com.daltavo.skedway.newapp.features.home

internal class Logout(
    private val firebaseToken: String,
    private val result: (Boolean) -> Unit
): (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        // An empty Firebase token always counts as a successful logout
        if (firebaseToken.isEmpty()) {
            result.invoke(true)
        } else {
            result.invoke(success)
        }
    }
}
