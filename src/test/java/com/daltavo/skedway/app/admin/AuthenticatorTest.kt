package com.daltavo.skedway.app.admin

import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.app.Application
import android.os.Bundle
import android.os.Parcel
import com.daltavo.skedway.testing.StubSession
import com.daltavo.skedway.ui.features.splash.SplashActivity
import org.junit.After
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AuthenticatorTest {
    companion object {
        @JvmStatic @BeforeClass
        fun startServer() { StubSession.server }
    }
    private val account = StubSession.signIn()
    private val am = AccountManager.get(StubSession.app)

    @After
    fun tearDown() = StubSession.signOut()

    private fun refresh() = Authenticator(StubSession.app).getAuthToken(AccountAuthenticatorResponse.CREATOR.createFromParcel(Parcel.obtain()), account, account.type, Bundle())

    @Test
    fun freshTokenComesFromLoggingInAgainWithTheStoredPassword() {
        val old = am.peekAuthToken(account, account.type)
        val token = refresh()!!.getString(AccountManager.KEY_AUTHTOKEN)!!
        assertNotEquals(old, token)
        assertEquals("ana@acme.example", StubSession.server.state.userByToken(token)?.email)
    }

    @Test
    fun unauthorizedLoginSignsTheUserOutAndRestartsAtTheSplash() {
        StubSession.server.state.users.first { it.email == account.name }.password = "changed-elsewhere"
        assertNotNull(refresh()!!.getString(AccountManager.KEY_ERROR_MESSAGE))
        StubSession.await { am.getAccountsByType(account.type).isEmpty().takeIf { it } }
        assertEquals(0, StubSession.prefs.companyId)
        val next = StubSession.await { shadowOf(StubSession.app as Application).nextStartedActivity }
        assertEquals(SplashActivity::class.java.name, next.component?.className)
    }
}
