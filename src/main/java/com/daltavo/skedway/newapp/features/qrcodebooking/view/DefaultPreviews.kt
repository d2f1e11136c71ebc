package com.daltavo.skedway.newapp.features.qrcodebooking.view

import androidx.compose.ui.tooling.preview.Preview

/** The previews the QR-code booking views are drawn in. */
@Preview(name = "Default", showBackground = true)
annotation class DefaultPreviews
