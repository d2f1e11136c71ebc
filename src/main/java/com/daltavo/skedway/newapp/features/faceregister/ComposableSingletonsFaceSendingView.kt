/*
 * Holds one shared composable lambda that draws a fixed label in manropeFamily at 18 sp, weight
 * W500, normal style, colored Dark950.
 */
package com.daltavo.skedway.newapp.features.faceregister

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.daltavo.skedway.ui.compose.theme.Dark950
import com.daltavo.skedway.ui.compose.theme.manropeFamily

internal object ComposableSingletonsFaceSendingViewKt {
  /**
   * Built once when the object initializes, so every reader gets the same lambda instance.
   */
  internal val lambda_1: @Composable () -> Unit = {
    Text(
      text = "Fotos tiradas!",
      fontFamily = manropeFamily,
      fontSize = 18.sp,
      color = Dark950,
      fontStyle = FontStyle.Normal,
      fontWeight = FontWeight.W500
    )
  }

}
