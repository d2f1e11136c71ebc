/*
 * Returns composable content for a facial dialog whose action opens facial biometry from the
 * fragment's context.
 */
package com.daltavo.skedway.ui.features.home

import androidx.compose.runtime.Composable

import com.daltavo.skedway.app.extension.goToFacialBiometry
import com.daltavo.skedway.ui.compose.alerts.FacialDialog

/**
 * Content of the dialog
 */
internal fun MainFragmentSetupFacialBiometryClosure1x1x1(
  fragment: MainFragment
): @Composable () -> Unit = {
  FacialDialog({
    // The context is fetched when the action fires; requireContext throws if the fragment is
    // detached.
    val context = fragment.requireContext()
    context.goToFacialBiometry()
  })
}
