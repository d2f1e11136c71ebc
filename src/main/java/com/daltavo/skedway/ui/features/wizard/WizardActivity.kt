/*
 * Hosts a wizard whose screens come from a navigation graph attached at creation, shows a logo
 * loaded from a URL in the app preferences, and pins font scale to 1.0 for its layouts.
 */
package com.daltavo.skedway.ui.features.wizard

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.daltavo.skedway.R
import com.daltavo.skedway.content.SkedwayPreferences
import com.daltavo.skedway.databinding.ActivityWizardBinding
import com.bumptech.glide.Glide
import org.koin.androidx.viewmodel.ext.android.viewModel

class WizardActivity : AppCompatActivity() {

    private val viewModel: WizardViewModel by viewModel()
    private lateinit var binding: ActivityWizardBinding

    companion object {
        fun open(context: Activity) {
            context.startActivity(Intent(context, WizardActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWizardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        (supportFragmentManager.findFragmentById(R.id.wizard_nav_host_fragment) as NavHostFragment).navController.setGraph(R.xml.nav_wizard)
        setup()
    }

    override fun attachBaseContext(newBase: Context?) {
        // Copy of the base configuration with the system font scale ignored.
        val overrideConfiguration = Configuration(newBase?.resources?.configuration).apply {
            fontScale = 1.0f
        }
        // Must precede the super call, since the override can only be applied before the context's
        // resources are read.
        applyOverrideConfiguration(overrideConfiguration)
        super.attachBaseContext(newBase)
    }

    private fun setup() {
        SkedwayPreferences.getInstance(this).run {
            // Inside run the receiver is the preferences object, hence the qualified activity; the
            // bundled logo shows until the remote image loads.
            Glide.with(this@WizardActivity).load(logoUrl).placeholder(R.drawable.logo_app)
                .into(binding.companyLogo)
        }
    }

}
