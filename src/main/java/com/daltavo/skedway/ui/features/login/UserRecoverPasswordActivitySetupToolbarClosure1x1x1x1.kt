/*
 * Wraps the recover-password activity in a no-argument function that finishes it when invoked.
 */
package com.daltavo.skedway.ui.features.login

internal class UserRecoverPasswordActivitySetupToolbarClosure1x1x1x1(
        private val activity: UserRecoverPasswordActivity
) : () -> Unit {

    override operator fun invoke() {
        activity.finish()
    }
}
