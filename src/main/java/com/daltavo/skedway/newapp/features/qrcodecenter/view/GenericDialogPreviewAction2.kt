/*
 * Another stateless no-op callback object; calling it has no effect and returns Unit.
 */
package com.daltavo.skedway.newapp.features.qrcodecenter.view

internal object GenericDialogPreviewAction2 : () -> Unit {
    override fun invoke() {}
}
