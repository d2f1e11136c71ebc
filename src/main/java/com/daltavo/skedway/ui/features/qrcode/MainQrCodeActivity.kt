/*
 * Shows the QR code screen by placing a MainQrCodeFragment in the layout's container, and fixes
 * the font scale at 1.0 so that the device's text size setting does not resize this screen.
 */
package com.daltavo.skedway.ui.features.qrcode

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.daltavo.skedway.R

class MainQrCodeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_qr_code)
        // On recreation the fragment manager restores the fragment that already exists, so it is
        // added only on first creation.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.container, MainQrCodeFragment.newInstance())
                    .commitNow()
        }
    }

    override fun attachBaseContext( newBase: Context? ) {
        // Copies the incoming configuration, so that only the font scale differs from it.
        val overrideConfiguration = Configuration( newBase?.resources?.configuration )
        overrideConfiguration.fontScale = 1.0f
        // The override is applied before super.attachBaseContext runs.
        applyOverrideConfiguration( overrideConfiguration )
        super.attachBaseContext(newBase)
    }

}
