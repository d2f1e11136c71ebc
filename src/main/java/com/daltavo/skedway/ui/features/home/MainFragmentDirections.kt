/*
 * Supplies the navigation action from the home screen to the printer screen, as argument-free
 * NavDirections for a NavController.
 */
package com.daltavo.skedway.ui.features.home

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.daltavo.skedway.R

class MainFragmentDirections private constructor() {

    companion object {
        fun toPrinterFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.toPrinterFragment)
        }
    }
}
