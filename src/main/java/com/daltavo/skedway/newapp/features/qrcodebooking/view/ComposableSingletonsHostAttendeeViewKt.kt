/*
 * Holds one shared composable lambda that draws the add icon at 40dp, tinted greenCadet400, with a
 * null content description so accessibility services skip it.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking.view

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.daltavo.skedway.R
import com.daltavo.skedway.ui.compose.theme.greenCadet400

internal object ComposableSingletonsHostAttendeeViewKt {
  @JvmField
  internal var lambda1: @Composable () -> Unit = {
    Icon(
      painter = painterResource(R.drawable.ic_new_add),
      contentDescription = null,
      modifier = Modifier.size(40.dp),
      tint = greenCadet400,
    )
  }

  /**
   * Returns the instance stored in lambda1 rather than building a new lambda.
   */
  public fun getLambda1(): @Composable () -> Unit = lambda1
}
