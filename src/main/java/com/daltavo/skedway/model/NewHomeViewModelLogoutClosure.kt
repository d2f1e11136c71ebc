/*
 * Wraps a logout callback: with an empty Firebase token it always reports success, otherwise it
 * forwards the given result.
 */
package com.daltavo.skedway.model

class NewHomeViewModelLogoutClosure(private val firebaseToken: String, private val result: (Boolean) -> Unit) :
        (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (firebaseToken.isEmpty()) {
            result(true)
        } else {
            result(success)
        }

    }
}
