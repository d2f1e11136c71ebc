/*
 * Holds a String-and-callback pair; invoking it calls the second element, and the String goes
 * unused here.
 */
package com.daltavo.skedway.newapp.features.qrcodecenter.view

internal class GenericDialogViewRightAction(
    private val rightButton: Pair<String, () -> Unit>
) : () -> Unit {
    override fun invoke() {
        rightButton.second()
    }
}
