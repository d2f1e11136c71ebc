package com.daltavo.skedway.ui.features.print

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.daltavo.skedway.R

class PrinterActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_printer)

        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, PrinterFragment.newInstance() as Fragment).commitNow()
        }
    }

    /**
     * Prevents the Activity from scaling its content when the system font scale is increased.
     *
     * By overriding [attachBaseContext] to reset [Configuration.fontScale] to `1.0f`,
     * this Activity ensures that text and layout sizes are not affected by user accessibility
     * settings for larger fonts.
     *
     * @param newBase The new base [Context] for this Activity with a modified configuration.
     */
    override fun attachBaseContext(newBase: Context?) {
        val configuration = newBase?.resources?.configuration
        val config = Configuration(configuration)
        config.fontScale = 1.0f
        applyOverrideConfiguration(config)
        super.attachBaseContext(newBase)
    }
}
