/*
 * Hosts the sign-in flow inside the new_login_activity layout. Before the base context is
 * attached, it forces the font scale to 1.0, so the system font-size setting does not resize these
 * screens. open starts it as the root of a fresh task.
 */
package com.daltavo.skedway.ui.features.signin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.daltavo.skedway.R

class NewLoginActivity : AppCompatActivity() {

    companion object {

        const val EXTRA_ACCOUNT_NAME = "com.daltavo.skedway.EXTRA_ACCOUNT_NAME"

        fun open(context: Activity) { context.run {
            val intent = Intent(this, NewLoginActivity::class.java)
            // NEW_TASK together with CLEAR_TASK removes every activity already in the task, so
            // Back from the login screen cannot return to an earlier screen.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
        }}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.new_login_activity)
    }

    override fun attachBaseContext(newBase: Context?) {
        // The override must be applied before super.attachBaseContext, because
        // applyOverrideConfiguration has no effect once the base context is set.
        val override = Configuration(newBase?.resources?.configuration)
        override.fontScale = 1.0f
        applyOverrideConfiguration(override)
        super.attachBaseContext(newBase)
    }
}
