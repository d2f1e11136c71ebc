/*
 * Forwards a location string, unchanged, to the fragment's showMap.
 */
package com.daltavo.skedway.ui.features.home

internal class MainFragmentNextSchedulingsAdapterClosure2x3(private val fragment: MainFragment) : (String) -> Unit {
  override fun invoke(location: String) {
    fragment.showMap(location)
  }
}
