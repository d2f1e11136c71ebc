/*
 * Hosts the smart booking screen by setting the themed lambda2 as its Compose content when the
 * activity is created.
 */
package com.daltavo.skedway.ui.compose.features.smart

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

public class SmartBookingActivity : ComponentActivity {
  public constructor() : super()

  protected override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContent(content = ComposableSingletonsSmartBookingActivityKt.lambda2)
  }
}
