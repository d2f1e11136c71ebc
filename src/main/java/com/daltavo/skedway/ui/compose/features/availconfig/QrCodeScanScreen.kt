package com.daltavo.skedway.ui.compose.features.availconfig

import androidx.compose.runtime.Composable

// Content slot that renders nothing
internal val qrCodeScanEmptyContent: @Composable () -> Unit = {}
