package com.daltavo.skedway.di

import android.accounts.AccountManager
import android.content.Context
import com.daltavo.skedway.app.extension.getAuthToken
import com.daltavo.skedway.utils.AccountUtils
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/** On a 401, drops the account's stored token and repeats the request once with a fresh one. */
class AccessTokenAuthenticator(private val context: Context) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        if (response.priorResponse != null) return null
        val account = AccountUtils.getAccount(context) ?: return null
        val stale = response.request.header("Authorization")?.removePrefix("Bearer ")
        stale?.let { AccountManager.get(context).invalidateAuthToken(account.type, it) }
        // No fresh token (the authenticator failed or refused): the 401 goes through
        val token = try { context.getAuthToken() } catch (e: Exception) { null }
        if (token.isNullOrBlank() || token == stale) return null
        return response.request.newBuilder().header("Authorization", "Bearer $token").build()
    }
}
