/*
 * Wraps the fragment so it can be passed wherever a (MaxboardModel) -> Unit callback is expected.
 */
package com.daltavo.skedway.ui.features.home

import com.daltavo.skedway.ui.features.home.maxboard.MaxboardModel

/**
 * Forwards maxboard item clicks to the fragment
 */
internal class MainFragmentMaxboardAdapterClosure2x1(private val fragment: MainFragment) : (MaxboardModel) -> Unit {
  override fun invoke(maxboard: MaxboardModel) {
    // Forwards the model unchanged and keeps no state between calls.
    fragment.onItemListenerMaxboard(maxboard)
  }
}
