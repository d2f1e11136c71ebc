/*
 * Builds navigation directions from the About destination; its factory returns an argument-free
 * action to the privacy policy.
 */
package com.daltavo.skedway.ui.features.about

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.daltavo.skedway.R

class AboutFragmentDirections private constructor() {
  companion object {
    fun actionNavigationAboutToPrivacyPolicy(): NavDirections =
        ActionOnlyNavDirections(R.id.action_navigation_about_to_privacy_policy)
  }
}
