package com.daltavo.skedway.newapp.features.home

internal class HomeViewModelLogoutClosure(
    private val firebaseToken: String,
    private val result: (Boolean) -> Unit
) : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        // Without a token the logout is always reported as successful
        if (firebaseToken.isEmpty()) {
            result(true)
        } else {
            result(success)
        }
    }
}
