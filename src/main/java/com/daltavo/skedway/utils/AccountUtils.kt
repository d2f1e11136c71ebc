package com.daltavo.skedway.utils

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context

object AccountUtils {

    const val ACCOUNT_TYPE = "com.daltavo.skedway"
    const val AUTH_TOKEN_TYPE = "com.daltavo.skedway"

    fun getAccount(context: Context): Account? =
        AccountManager.get(context).getAccountsByType(ACCOUNT_TYPE).firstOrNull()

    /** The cached token, or one asked of the authenticator (blocks: call it off the main thread). */
    fun blockingGetAuthToken(context: Context, account: Account): String? {
        val am = AccountManager.get(context)
        return am.peekAuthToken(account, AUTH_TOKEN_TYPE)
            ?: am.getAuthToken(account, AUTH_TOKEN_TYPE, null, false, null, null).result.getString(AccountManager.KEY_AUTHTOKEN)
    }
}
