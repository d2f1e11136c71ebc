/*
 * Holds two composable lambdas: lambda1 tints the status bar mintCool and shows BindSmartBooking,
 * and lambda2 renders lambda1 inside SkTheme.
 */
@file:Suppress("unused")

package com.daltavo.skedway.ui.compose.features.smart

import androidx.compose.runtime.Composable
import com.daltavo.skedway.ui.compose.theme.SkTheme
import com.daltavo.skedway.ui.compose.theme.mintCool
import com.google.accompanist.systemuicontroller.rememberSystemUiController

public object ComposableSingletonsSmartBookingActivityKt {
  public val lambda1: @Composable () -> Unit = {
    val systemUiController = rememberSystemUiController()
    systemUiController.setStatusBarColor(mintCool)
    BindSmartBooking()
  }

  public val lambda2: @Composable () -> Unit = {
    SkTheme {
      // Runs within SkTheme, so the booking screen gets the app theme.
      lambda1()
    }
  }
}
