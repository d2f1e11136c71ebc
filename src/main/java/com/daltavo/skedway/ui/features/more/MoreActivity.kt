/*
 * Hosts MoreFragment and handles its doLogoff callback. The home view model logs out first. On
 * success, local preferences and database tables are wiped, the first account of the app's type is
 * removed and the login screen opens. On failure, only an error toast is shown.
 */
package com.daltavo.skedway.ui.features.more

import android.accounts.AccountManager
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.daltavo.skedway.R
import com.daltavo.skedway.content.SkedwayPreferences
import com.daltavo.skedway.model.database.SkedwayDatabase
import com.daltavo.skedway.newapp.features.home.HomeViewModel
import com.daltavo.skedway.ui.features.signin.NewLoginActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.getViewModel

class MoreActivity : AppCompatActivity(), MoreFragment.LogoutAppInterface {
    /**
     * Resolved through Koin only on first use, so the view model is fetched when doLogoff first
     * runs.
     */
    private val homeViewModel by lazy { getViewModel<HomeViewModel>() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_more)
        // Adds the fragment only on a fresh start, because after recreation the fragment manager
        // restores it and replacing would discard that instance.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, MoreFragment.newInstance())
                .commitNow()
        }
    }

    override fun doLogoff() {
        homeViewModel.logout(this) { isSuccess ->
            takeIf { isSuccess }?.let {
                removeAccount()
            } ?: run {
                Toast.makeText(
                    this,
                    getString(R.string.error_http_500),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    private fun removeAccount() {
        // Runs on a background dispatcher in a new scope not tied to this activity, keeping the
        // commit and table clearing off the UI thread.
        CoroutineScope(Dispatchers.Default).launch {
            SkedwayPreferences.getInstance(this@MoreActivity).editor.clear().commit()

            SkedwayDatabase.getInstance(this@MoreActivity).clearAllTables()

            val mAccountManager = AccountManager.get(this@MoreActivity)
            val allSkedEvents =
                mAccountManager.getAccountsByType("com.daltavo.skedway")
            val firstOrNull = allSkedEvents.firstOrNull()
            // With no account, login opens at once; otherwise it opens only in the removal
            // callback, once the account manager finishes.
            firstOrNull?.let { account ->
                mAccountManager.removeAccount(
                    account, this@MoreActivity, {
                        NewLoginActivity.open(this@MoreActivity)
                    },
                    null
                )
            } ?: run {
                NewLoginActivity.open(this@MoreActivity)
            }
        }
    }
}
