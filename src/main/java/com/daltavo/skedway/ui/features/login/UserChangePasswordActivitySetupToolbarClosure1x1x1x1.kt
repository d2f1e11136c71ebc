package com.daltavo.skedway.ui.features.login

// Toolbar back action: closes the screen.
internal class UserChangePasswordActivitySetupToolbarClosure1x1x1x1(
    private val activity: UserChangePasswordActivity
) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
