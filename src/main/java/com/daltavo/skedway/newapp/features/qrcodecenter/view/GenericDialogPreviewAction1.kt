/*
 * A singleton no-op callback: invoking it does nothing, so it can fill any () -> Unit parameter.
 */
package com.daltavo.skedway.newapp.features.qrcodecenter.view

internal object GenericDialogPreviewAction1 : () -> Unit {
    override fun invoke() {}
}
