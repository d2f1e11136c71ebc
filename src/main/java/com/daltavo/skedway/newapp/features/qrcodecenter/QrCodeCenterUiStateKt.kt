/*
 * Holds one top-level Compose state flag, false at start; Compose readers recompose when it
 * changes.
 */
@file:JvmName("QrCodeCenterUiStateKt")

package com.daltavo.skedway.newapp.features.qrcodecenter

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

var enableNewQRCodeRead by mutableStateOf(false)
