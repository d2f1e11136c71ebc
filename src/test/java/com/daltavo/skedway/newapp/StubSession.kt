package com.daltavo.skedway.newapp

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import java.time.Duration
import androidx.test.core.app.ApplicationProvider
import com.daltavo.skedway.content.SkedwayPreferences
import com.daltavo.skedway.utils.AccountUtils
import com.posthog.PostHog
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.StubServer

/**
 * The stub server on 127.0.0.1 reached through the Local environment, and a user signed in as the app's sign-in leaves
 * one: the account with its token, the company and name in the preferences. Touch [server] in @BeforeClass, before
 * the application (and its Koin) starts.
 */
object StubSession {
    val server: StubServer by lazy {
        StubServer().start().also { System.setProperty("skedway.local.host", "127.0.0.1:${it.port}") }
    }

    fun signIn(email: String = "ana@acme.example", password: String = "ana12345"): Context {
        // Other test classes clear the setting when they end: point the Local environment at this server again
        System.setProperty("skedway.local.host", "127.0.0.1:${server.port}")
        val app = ApplicationProvider.getApplicationContext<Context>()
        val (token, user) = server.state.login(email, password, null)
        SkedwayPreferences.getInstance(app).editor
            .putInt(SkedwayPreferences.PREF_APP_ENVIRONMENT, 2)
            .putInt(SkedwayPreferences.PREF_COMPANY_ID, user.companyId)
            .putString(SkedwayPreferences.PREF_USER_EMAIL, email)
            .putString(SkedwayPreferences.PREF_USER_NAME, user.name)
            .commit()
        val account = Account(email, AccountUtils.ACCOUNT_TYPE)
        shadowOf(AccountManager.get(app)).addAccount(account)
        AccountManager.get(app).setAuthToken(account, AccountUtils.AUTH_TOKEN_TYPE, token)
        val cm = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        return app
    }

    /** Idles the main looper until [done] holds (network and coroutines run on real threads), up to 10 s. */
    fun waitUntil(done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            // The main looper's clock moves with the wait, so coroutine delays on Main come due
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return true
            Thread.sleep(50)
        }
        return false
    }

    fun signOut() {
        stopKoin()
        PostHog.close()
    }
}
