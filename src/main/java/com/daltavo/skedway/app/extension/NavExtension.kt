/*
 * Navigation with one shared set of slide animations. The id overload animates only when asked,
 * and it defaults to no animation. The directions overload animates unless extras are given.
 */
package com.daltavo.skedway.app.extension

import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.FragmentNavigator
import com.daltavo.skedway.R

/**
 * A single NavOptions instance built once and reused by every animated navigate call: slide in
 * from the right going forward, and slide in from the left on pop.
 */
private val navOptions = NavOptions.Builder()
    .setEnterAnim(R.anim.anim_slide_in_right)
    .setExitAnim(R.anim.anim_slide_out_left)
    .setPopEnterAnim(R.anim.anim_slide_in_left)
    .setPopExitAnim(R.anim.anim_slide_out_right)
    .build()

fun NavController.navigateWithAnimations(
    destinationId: Int,
    isAnimations: Boolean = false
) {
    navigate(destinationId, null, if (isAnimations) navOptions else null)
}

fun NavController.navigateWithAnimations(directions: NavDirections, extras: FragmentNavigator.Extras? = null) {
    when (extras) {
        // With extras, for example shared-element transitions, the extras are passed and the slide
        // options are not applied.
        null -> navigate(directions, navOptions)
        else -> navigate(directions, extras)
    }
}
