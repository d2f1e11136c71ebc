package com.daltavo.skedway.ui.features.home

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

import com.daltavo.skedway.ui.compose.alerts.PrivacyPoliceDialog

/**
 * Displays the policy page in a modal alert to the user.
 *
 * @param policyContent the policy text to show,
 * @param fragment the fragment hosting the dialog.
 */
internal class MainFragmentShowPolicyDialogClosure1x1(
    private val policyContent: String,
    private val fragment: MainFragment
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        MaterialTheme {
            PrivacyPoliceDialog(
                policyContent,
                MainFragmentShowPolicyDialogClosure1x1x1x1(fragment)
            )
        }
    }
}
