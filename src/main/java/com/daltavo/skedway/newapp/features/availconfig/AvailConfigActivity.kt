/*
 * Hosts the availability configuration screen. On creation it draws behind transparent system bars
 * using the dark bar style, meaning light icons, and sets its content to the theme, surface and
 * navigation host chain. Before any of that, it attaches a base context whose configuration forces
 * a font scale of 1.0.
 */
package com.daltavo.skedway.newapp.features.availconfig

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge

class AvailConfigActivity: ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Enable edge-to-edge
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.dark(Color.TRANSPARENT)
        )

        setContent(content = AvailConfigActivityComposables.lambda3)
    }

    // Pin the font scale so the system font size setting does not affect the layout
    override fun attachBaseContext(newBase: Context?) {
        val configuration = newBase?.resources?.configuration
        val overrideConfiguration = Configuration(configuration)
        overrideConfiguration.fontScale = 1.0f
        // The override is applied before super.attachBaseContext, while the activity's resources
        // are not yet created; once they are, the override can no longer be applied.
        applyOverrideConfiguration(overrideConfiguration)
        super.attachBaseContext(newBase)
    }

}
