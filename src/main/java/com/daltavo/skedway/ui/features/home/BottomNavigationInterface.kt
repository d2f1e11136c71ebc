/*
 * Declares a bodiless two-method contract; implementers decide what show and hide do.
 */
package com.daltavo.skedway.ui.features.home

interface BottomNavigationInterface {

    fun show()
    fun hide()

}
