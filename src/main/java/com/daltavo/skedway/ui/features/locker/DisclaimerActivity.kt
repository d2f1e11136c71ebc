/*
 * Shows the locker disclaimer. When the agree button is tapped, it stores true under
 * "KEY_PREF_AGREE" in LockerPreferences, opens LockerActivity and finishes itself. The Compose
 * toolbar's action also only finishes the activity.
 */
package com.daltavo.skedway.ui.features.locker

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import com.daltavo.skedway.R
import com.daltavo.skedway.content.LockerPreferences
import com.daltavo.skedway.databinding.ActivityDisclaimerBinding
import com.daltavo.skedway.ui.compose.components.SimpleToolbar

class DisclaimerActivity : AppCompatActivity() {

    private lateinit var binding: ActivityDisclaimerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDisclaimerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window.statusBarColor = ContextCompat.getColor(this, R.color.color_mint_cool)
        setupToolbar()

        binding.btnIAgree.setOnClickListener {
            val pref = LockerPreferences(this)
            // The flag is written before LockerActivity is started.
            pref.save("KEY_PREF_AGREE", true)

            startActivity(Intent(this, LockerActivity::class.java))
            // Finishing removes the disclaimer from the back stack, so pressing back in
            // LockerActivity does not bring it back.
            finish()
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        // Ignore the system font scale
        val configuration = Configuration(newBase?.resources?.configuration)
        // Copying the incoming configuration keeps every other setting and only pins fontScale to
        // 1.0, so text does not grow with the system font size.
        configuration.fontScale = 1.0f
        // The override is applied before super.attachBaseContext, so it is in place before any
        // resources are loaded through the base context.
        applyOverrideConfiguration(configuration)
        super.attachBaseContext(newBase)
    }

    private fun setupToolbar() {
        binding.toolbarComposeView.apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, which ties
            // the toolbar to this activity's lifetime.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MaterialTheme {
                    SimpleToolbar(
                        title = getString(R.string.locker),
                        onClick = {
                            finish()
                        }
                    )
                }
            }
        }
    }
}
