package com.daltavo.skedway.app.admin

import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.app.Application
import android.os.Bundle
import android.os.Parcel
import com.daltavo.skedway.LocalSession
import com.daltavo.skedway.ui.features.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AuthenticatorTest {
    private val session = LocalSession()
    private val account = session.signIn()
    private val am = AccountManager.get(session.app)

    @After
    fun tearDown() = session.close()

    private fun refresh() = Authenticator(session.app).getAuthToken(AccountAuthenticatorResponse.CREATOR.createFromParcel(Parcel.obtain()), account, account.type, Bundle())

    @Test
    fun freshTokenComesFromLoggingInAgainWithTheStoredPassword() {
        val old = am.peekAuthToken(account, account.type)
        val token = refresh()!!.getString(AccountManager.KEY_AUTHTOKEN)!!
        assertNotEquals(old, token)
        assertEquals("ana@acme.example", session.server.state.userByToken(token)?.email)
    }

    @Test
    fun unauthorizedLoginSignsTheUserOutAndRestartsAtTheSplash() {
        session.server.state.users.first { it.email == account.name }.password = "changed-elsewhere"
        assertNull(refresh())
        session.await { am.getAccountsByType(account.type).isEmpty().takeIf { it } }
        assertEquals(0, session.prefs.companyId)
        val next = session.await { shadowOf(session.app as Application).nextStartedActivity }
        assertEquals(SplashActivity::class.java.name, next.component?.className)
    }
}
