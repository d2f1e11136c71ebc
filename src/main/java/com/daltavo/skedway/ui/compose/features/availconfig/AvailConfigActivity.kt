/*
 * Hosts AvailConfigApp as the Compose content of an edge-to-edge activity and pins the activity's
 * font scale to 1.0, whatever the system setting.
 */
package com.daltavo.skedway.ui.compose.features.availconfig

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge

class AvailConfigActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Transparent dark-style status bar.
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.dark(Color.TRANSPARENT),
        )

        setContent {
            AvailConfigApp()
        }
    }

    /**
     * Forces `1.0` as the `fontScale` for this activity's configuration.
     */
    override fun attachBaseContext(newBase: Context?) {
        // Copies the base context's configuration so that the override changes only fontScale.
        val configuration = Configuration(newBase?.resources?.configuration)
        configuration.fontScale = 1.0f
        // This must run before super.attachBaseContext, because a ContextThemeWrapper throws once
        // its resources have been created.
        applyOverrideConfiguration(configuration)
        super.attachBaseContext(newBase)
    }
}
