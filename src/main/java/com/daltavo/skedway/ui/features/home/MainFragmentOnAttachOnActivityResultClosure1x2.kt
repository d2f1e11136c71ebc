/*
 * Starts the activity held by the stored intent from the fragment's context, each time it is
 * invoked.
 */
package com.daltavo.skedway.ui.features.home

import android.content.Intent

/**
 * Opens the given settings screen
 */
internal class MainFragmentOnAttachOnActivityResultClosure1x2(
  private val fragment: MainFragment,
  private val settingsIntent: Intent
) : () -> Unit {
  override fun invoke() {
    // The context is read at call time, and requireContext throws if the fragment is detached by
    // then.
    fragment.requireContext().startActivity(settingsIntent)
  }
}
