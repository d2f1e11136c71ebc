/*
 * Wraps a String-and-callback pair; when invoked, it runs only the pair's callback and ignores the
 * String.
 */
package com.daltavo.skedway.newapp.features.qrcodecenter.view

internal class GenericDialogViewLeftAction(
    private val leftButton: Pair<String, () -> Unit>
) : () -> Unit {
    override fun invoke() {
        leftButton.second()
    }
}
