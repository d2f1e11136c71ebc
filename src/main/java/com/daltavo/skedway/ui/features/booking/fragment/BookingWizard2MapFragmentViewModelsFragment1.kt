/*
 * Function object that returns the fragment it was built with, as a fixed supplier of that
 * fragment.
 */
package com.daltavo.skedway.ui.features.booking.fragment

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class BookingWizard2MapFragmentViewModelsFragment1(private val fragment: Fragment) :
  Lambda<Fragment>(0), Function0<Fragment> {
  public override operator fun invoke(): Fragment = fragment
}
