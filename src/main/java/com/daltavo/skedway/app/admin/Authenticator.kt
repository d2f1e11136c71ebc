/*
 * Connects the app's account type to the Android AccountManager. Adding an account returns an
 * intent for the login screen that carries the authenticator response. A token request logs in
 * again through the webservice with the stored password and company id, then reads the token from
 * the JSON reply. A 401 reply clears preferences and the database, removes the account and
 * restarts at the splash screen. Confirm, edit, update and label calls return null, and feature
 * queries answer false.
 */
package com.daltavo.skedway.app.admin

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.accounts.AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE
import android.accounts.AccountManager.KEY_ACCOUNT_NAME
import android.accounts.AccountManager.KEY_ACCOUNT_TYPE
import android.accounts.AccountManager.KEY_AUTHTOKEN
import android.accounts.AccountManager.KEY_BOOLEAN_RESULT
import android.accounts.AccountManager.KEY_ERROR_MESSAGE
import android.accounts.AccountManager.KEY_INTENT
import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.os.Bundle
import android.os.Parcelable
import android.util.JsonReader
import androidx.core.os.bundleOf
import com.daltavo.skedway.content.SkedwayPreferences
import com.daltavo.skedway.model.database.SkedwayDatabase
import com.daltavo.skedway.model.webservice.SkedwayWebservice
import com.daltavo.skedway.ui.features.signin.NewLoginActivity
import com.daltavo.skedway.ui.features.splash.SplashActivity
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class Authenticator(private val context: Context) : AbstractAccountAuthenticator(context) {

    override fun addAccount(response: AccountAuthenticatorResponse, accountType: String, authTokenType: String?, requiredFeatures: Array<String>?, options: Bundle): Bundle {
        return bundleOf(KEY_INTENT to Intent(context, NewLoginActivity::class.java).apply {
            val extra = KEY_ACCOUNT_AUTHENTICATOR_RESPONSE
            // The response is passed as a Parcelable so the login activity can send its result
            // back to the AccountManager caller that is waiting.
            putExtra(extra, response as Parcelable)
        })
    }

    override fun confirmCredentials(response: AccountAuthenticatorResponse, account: Account, options: Bundle?): Bundle? {
        return null
    }

    override fun editProperties(response: AccountAuthenticatorResponse, accountType: String): Bundle? {
        return null
    }

    @Suppress("NAME_SHADOWING")
    override fun getAuthToken(response: AccountAuthenticatorResponse, account: Account, authTokenType: String, loginOptions: Bundle): Bundle? {
        // Only a token type equal to the account type string is served. Any other type gets an
        // error bundle instead of an exception.
        if (authTokenType != "com.daltavo.skedway") {
            return bundleOf(KEY_ERROR_MESSAGE to "invalid authTokenType")
        }

        val am = AccountManager.get(context)

        val password = am.getPassword(account)

        val prefs = SkedwayPreferences.getInstance(context)
        // With a company id of zero or below, or no stored password, no login is tried and the
        // method returns the failure bundle.
        if (prefs.companyId > 0 && password != null) {
            try {
                // The lambda receives the connection and returns the token. Its result becomes the
                // value of login here.
                val authToken: String? = SkedwayWebservice.login(context, prefs.appEnvironment, account.name, password, prefs.companyId) {
                    var authToken: String?
                    when (it.responseCode) {
                        HttpURLConnection.HTTP_OK, HttpURLConnection.HTTP_CREATED -> {
                            authToken = JsonReader(InputStreamReader(it.inputStream, StandardCharsets.UTF_8)).use { reader ->
                                reader.beginObject()

                                // The token stays null if the JSON object has no authToken key.
                                // Other keys are skipped so the reader stays in step.
                                authToken = null
                                while (reader.hasNext()) {
                                    val name = reader.nextName()

                                    if ("authToken" == name) {
                                        authToken = reader.nextString()
                                    } else {
                                        reader.skipValue()
                                    }
                                }

                                reader.endObject()

                                authToken
                            }
                        }
                        HttpURLConnection.HTTP_UNAUTHORIZED -> {
                            authToken = null
                            // The stored credentials were rejected, so local data and the account
                            // are removed in the background while this call still returns the
                            // failure bundle.
                            removeAccount(am)
                        }
                        else -> {
                            authToken = null
                        }
                    }

                    authToken
                }

                // A null or empty token falls through to the failure bundle, and so does any
                // exception caught below.
                if (!authToken.isNullOrEmpty()) {
                    return bundleOf(
                        KEY_ACCOUNT_NAME to account.name,
                        KEY_ACCOUNT_TYPE to "com.daltavo.skedway",
                        KEY_AUTHTOKEN to authToken
                    )
                }

            } catch (e: Exception) {
                // ignore
            }
        }

        return bundleOf(KEY_ERROR_MESSAGE to "authentication failed")
    }

    private fun removeAccount(am: AccountManager) {
        // The work runs on the default dispatcher, so this method returns before the clearing and
        // removal finish.
        CoroutineScope(Dispatchers.Default).launch {
            SkedwayPreferences.getInstance(context).editor.clear().commit()
            SkedwayDatabase.getInstance(context).clearAllTables()

            // This takes the first account of the type, which is not necessarily the account
            // passed to getAuthToken.
            val accounts = am.getAccountsByType("com.daltavo.skedway")[0]
            am.removeAccount(accounts, {
                // The activity is started from a non-activity context, so NEW_TASK is needed.
                // CLEAR_TASK drops the existing activity stack so the app restarts at the splash
                // screen.
                context.startActivity(Intent(context, SplashActivity::class.java).apply { flags = FLAG_ACTIVITY_CLEAR_TASK or FLAG_ACTIVITY_NEW_TASK })
            }, null)
        }
    }

    override fun getAuthTokenLabel(authTokenType: String): String? {
        return null
    }

    override fun updateCredentials(response: AccountAuthenticatorResponse, account: Account, authTokenType: String?, loginOptions: Bundle?): Bundle? {
        return null
    }

    override fun hasFeatures(response: AccountAuthenticatorResponse, account: Account, features: Array<String>): Bundle {
        // No features are supported, so every feature query reports false.
        return bundleOf(KEY_BOOLEAN_RESULT to false)
    }
}
