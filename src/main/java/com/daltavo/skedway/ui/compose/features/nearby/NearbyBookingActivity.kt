/*
 * Hosts the nearby-booking screen. open starts it from another activity. onCreate enables
 * edge-to-edge drawing with a dark, transparent status bar and inflates a view-binding layout.
 * attachBaseContext pins the font scale to 1.0, so system text-size settings do not change this
 * screen.
 */
package com.daltavo.skedway.ui.compose.features.nearby

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle

import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity

import com.daltavo.skedway.databinding.ActivityNearbyBookingBinding

class NearbyBookingActivity : AppCompatActivity() {
    private lateinit var binding: ActivityNearbyBookingBinding

    companion object {
        /**
         * NearbyFragment reads this extra as a JSON GroupAttendee, but open never sets it.
         */
        const val EXTRA_MAP = "com.daltavo.skedway.EXTRA_NEARBY_MAP"

        fun open(context: Activity) {
            val intent = Intent(context, NearbyBookingActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge(statusBarStyle = SystemBarStyle.dark(Color.TRANSPARENT))

        binding = ActivityNearbyBookingBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun attachBaseContext(newBase: Context?) {
        val config = newBase?.resources?.configuration
        val overrideConfig = Configuration(config)
        overrideConfig.fontScale = 1.0f
        // Registered before super.attachBaseContext so that the override is in place before any
        // resources are built from the base context.
        applyOverrideConfiguration(overrideConfig)
        super.attachBaseContext(newBase)
    }
}
