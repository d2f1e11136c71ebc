/*
 * Hosts AboutFragment in R.id.container and pins the font scale to 1.0, so the system text-size
 * setting does not resize this screen.
 */
package com.daltavo.skedway.ui.features.about

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.daltavo.skedway.R

class AboutActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        // On recreation the fragment manager restores the existing fragment, and replacing it here
        // would swap it for a fresh instance.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, AboutFragment.newInstance())
                .commitNow()
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        // Copies the incoming configuration so every other setting is kept and only fontScale
        // changes.
        val override = Configuration(newBase?.resources?.configuration)
        override.fontScale = 1.0f
        applyOverrideConfiguration(override)
        super.attachBaseContext(newBase)
    }
}
