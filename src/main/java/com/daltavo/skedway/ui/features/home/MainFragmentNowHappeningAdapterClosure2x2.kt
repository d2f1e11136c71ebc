/*
 * Forwards a list position from the now-happening list to the fragment's showBoardingPass.
 */
package com.daltavo.skedway.ui.features.home

internal class MainFragmentNowHappeningAdapterClosure2x2(private val fragment: MainFragment) : (Int) -> Unit {
  override fun invoke(position: Int) {
    fragment.showBoardingPass(position)
  }
}
