/*
 * Hosts the locker navigation flow: it inflates activity_locker, casts the nav_host_fragment
 * container to NavHostFragment and sets the nav_locker graph on its controller. Like the
 * disclaimer screen, it pins the font scale to 1.0.
 */
package com.daltavo.skedway.ui.features.locker

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.daltavo.skedway.R

class LockerActivity: AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_locker)
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController.setGraph(R.xml.nav_locker)
    }

    override fun attachBaseContext(newBase: Context?) {
        // Ignore the system font scale
        val configuration = Configuration(newBase?.resources?.configuration)
        configuration.fontScale = 1.0f
        // This follows the same order as the disclaimer screen, with the override applied before
        // the base context is attached.
        applyOverrideConfiguration(configuration)
        super.attachBaseContext(newBase)
    }
}
