/*
 * Gives repositories two helpers: one gets an auth token through AccountManager for the first
 * account of type com.daltavo.skedway, and one reads a whole stream as UTF-8 text. The token
 * helper waits on an AccountManagerFuture, so it must run off the main thread. It reports failure
 * by throwing an Exception whose message comes from string resources, and the subclasses shown
 * catch it.
 */
package com.daltavo.skedway.model.repository

import android.accounts.AccountManager
import android.accounts.AccountManagerFuture
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.daltavo.skedway.R
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.StringWriter
import java.nio.charset.StandardCharsets
import kotlin.io.copyTo

abstract class AbstractRepository(private val context: Context) {
    /**
     * Returns the cached token when one exists; otherwise it requests a token and waits for it. It
     * fails with the 401 message when there is no account and with the 403 message when the result
     * has no token.
     */
    @Throws(Exception::class)
    protected fun blockingGetAuthToken(): String {
        val am = AccountManager.get(context)
        val accounts = am.getAccountsByType("com.daltavo.skedway")
        if (accounts.isEmpty()) {
            throw Exception(context.getString(R.string.error_http_401))
        }

        var authToken = am.peekAuthToken(accounts[0], "com.daltavo.skedway")
        if (authToken != null) {
            return authToken
        }

        // notifyAuthFailure is false, so instead of posting a notification the result may carry an
        // intent that asks for user input.
        val future: AccountManagerFuture<Bundle> =
            am.getAuthToken(accounts[0], "com.daltavo.skedway", null, false, null, null)

        // getResult blocks until the authenticator answers and rethrows the authenticator's
        // failures.
        val bundle = future.getResult() as Bundle
        val intent: Intent? = bundle.getParcelable("intent") as Intent?
        if (intent != null) {
            // User input required
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The method does not wait for this activity; it keeps reading the token from the same
            // bundle, so if that bundle has no token the 403 error below is thrown.
            context.startActivity(intent)
        }

        authToken = bundle.getString("authtoken")
        if (authToken == null) {
            throw Exception(context.getString(R.string.error_http_403))
        }

        return authToken
    }


    @Throws(IOException::class)
    protected fun readString(input: InputStream): String {
        val content = StringWriter()
        // Copies in 2048-character chunks; use closes the reader, which also closes input.
        InputStreamReader(input, StandardCharsets.UTF_8).use { reader -> reader.copyTo(content, 2048) }
        return content.toString()
    }
}
