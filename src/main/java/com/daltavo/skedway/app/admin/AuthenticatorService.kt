/*
 * Hands the account framework the binder of an Authenticator created in onCreate, or null if none
 * exists.
 */
package com.daltavo.skedway.app.admin

import android.app.Service
import android.content.Intent
import android.os.IBinder

internal class AuthenticatorService : Service() {
    private var authenticator: Authenticator? = null

    override fun onCreate() {
        authenticator = Authenticator(this)
    }

    override fun onBind(intent: Intent): IBinder? {
        return authenticator?.iBinder
    }
}
