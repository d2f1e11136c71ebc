/*
 * Sends the acceptance with the auth token as text, then in the result callback toasts an error if
 * it failed and clears the dialog flag.
 */
package com.daltavo.skedway.ui.features.home

import android.widget.Toast

import com.daltavo.skedway.R
import com.daltavo.skedway.app.extension.getAuthToken

/**
 * Saves the user's policy acceptance
 */
internal class MainFragmentShowPolicyDialogClosure1x1x1x1(
  private val fragment: MainFragment
) : () -> Unit {
  override fun invoke() {
    fragment.homeViewModel.saveUserPolicyAcceptance(
      fragment.requireContext().getAuthToken().toString()
    ) { success ->
      if (!success) {
        Toast.makeText(
          fragment.requireContext(),
          fragment.getString(R.string.error_sending_answer),
          Toast.LENGTH_SHORT
        ).show()
      }

      // Runs after both success and failure, so a failed save still closes the policy dialog.
      fragment.showPolicyDialog = false
    }
  }
}
