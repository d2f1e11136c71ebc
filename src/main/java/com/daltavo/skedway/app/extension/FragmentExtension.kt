/*
 * Navigation helpers for fragments and activities. goToHome relaunches MainActivity with
 * CLEAR_TOP. openNavigationWith sends directions to the host nav controller through
 * navigateWithAnimations from the nav extensions. back hides the keyboard, pops the back stack and
 * finishes the activity when nothing is left to pop.
 */
package com.daltavo.skedway.app.extension

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.daltavo.skedway.ui.features.home.MainActivity

fun Fragment.goToHome() {
    requireActivity().run {
        val intent = Intent(this, MainActivity::class.java)
        // CLEAR_TOP makes an existing MainActivity in the task come forward, and the activities
        // above it are removed instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }
}

fun Activity.goToHome() =
    startActivity(Intent(this, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))

fun Fragment.hideSoftKeyboard() {
    val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    var view = activity?.currentFocus
    if (view == null) {
        // With nothing focused, a new View is created so that windowToken can be read without a
        // null branch.
        view = View(activity)
    }
    imm?.hideSoftInputFromWindow(view.windowToken, 0)
}

fun Fragment.openNavigationWith(directions: NavDirections, extras: FragmentNavigator.Extras? = null) {
    NavHostFragment.findNavController(this).navigateWithAnimations(directions, extras)
}

fun Fragment.back() {
    // The keyboard is hidden before the screen changes. If the fragment has no view, nothing is
    // popped or finished.
    hideSoftKeyboard()

    view?.let {
        // popBackStack returns false when the stack has nothing to pop, so the activity is closed.
        if (!Navigation.findNavController(it).popBackStack()) {
            requireActivity().finish()
        }
    }
}
