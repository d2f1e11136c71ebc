package com.daltavo.skedway.newapp.features.qrcodecenter

import androidx.compose.runtime.Composable
import com.daltavo.skedway.newapp.features.qrcodecenter.view.EmptyEventListView

internal object ComposableSingletonsQrCodeCenterScreen {
    // Content shown when there are no events to list
    var lambda1: @Composable () -> Unit = {
        EmptyEventListView()
    }
}
