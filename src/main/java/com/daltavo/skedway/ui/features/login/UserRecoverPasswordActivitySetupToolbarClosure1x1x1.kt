package com.daltavo.skedway.ui.features.login

import androidx.compose.runtime.Composable

import com.daltavo.skedway.R
import com.daltavo.skedway.ui.compose.components.SimpleToolbar

internal class UserRecoverPasswordActivitySetupToolbarClosure1x1x1(
    private val activity: UserRecoverPasswordActivity,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val text = activity.getString(R.string.title_activity_recover_password)
        // Colour, flag and trailing optional argument keep their defaults; only the back action is supplied
        SimpleToolbar(
            title = text,
            onClick = UserRecoverPasswordActivitySetupToolbarClosure1x1x1x1(activity),
        )
    }
}
