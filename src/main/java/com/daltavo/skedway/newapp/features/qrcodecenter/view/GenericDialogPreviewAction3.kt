/*
 * A third empty () -> Unit singleton; invoke does nothing and keeps no state.
 */
package com.daltavo.skedway.newapp.features.qrcodecenter.view

internal object GenericDialogPreviewAction3 : () -> Unit {
    override fun invoke() {}
}
