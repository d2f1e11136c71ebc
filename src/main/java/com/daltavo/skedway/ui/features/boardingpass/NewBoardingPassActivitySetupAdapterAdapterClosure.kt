/*
 * Forwards each position and value call to onClickListener of the receiver, cast to
 * NewBoardingPassActivity. The cast throws if the receiver is null or of another type.
 */
package com.daltavo.skedway.ui.features.boardingpass

/** Bound reference to [NewBoardingPassActivity.onClickListener]. */
internal class NewBoardingPassActivitySetupAdapterAdapterClosure(
    private val receiver: Any?,
) : (Int, String) -> Unit {

    override fun invoke(position: Int, value: String) {
        (receiver as NewBoardingPassActivity).onClickListener(position, value)
    }
}
