/*
 * Passes each string to showMap on the receiver after casting it to NewBoardingPassActivity. The
 * cast throws for a null or other receiver.
 */
package com.daltavo.skedway.ui.features.boardingpass

/** Bound reference to [NewBoardingPassActivity.showMap]. */
internal class NewBoardingPassActivitySetupAdapterAdapterClosure2(
    private val receiver: Any?,
) : (String) -> Unit {

    override fun invoke(value: String) {
        (receiver as NewBoardingPassActivity).showMap(value)
    }
}
