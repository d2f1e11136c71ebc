/*
 * Returns a fragment's arguments Bundle when invoked, throwing IllegalStateException if the
 * fragment has none.
 */
package com.daltavo.skedway.ui.features.locker

import android.os.Bundle

import androidx.fragment.app.Fragment

class LockerResultFragmentSpecialInlinedNavArgsClosure(private val thisNavArgs: Fragment) : Function0<Bundle> {
    override fun invoke(): Bundle = thisNavArgs.arguments ?: throw IllegalStateException("Fragment ${thisNavArgs} has null arguments")
}
