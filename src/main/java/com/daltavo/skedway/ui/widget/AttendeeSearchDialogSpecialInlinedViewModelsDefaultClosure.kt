/*
 * Function object that returns the fragment it was built with on every invoke.
 */
package com.daltavo.skedway.ui.widget

import androidx.fragment.app.Fragment

class AttendeeSearchDialogSpecialInlinedViewModelsDefaultClosure(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
