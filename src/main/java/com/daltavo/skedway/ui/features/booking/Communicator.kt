/*
 * Declares a single no-argument callback, activeButtons, that implementers must provide.
 */
package com.daltavo.skedway.ui.features.booking

interface Communicator {
    fun activeButtons()
}
