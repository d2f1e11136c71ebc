package com.daltavo.skedway

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.util.JsonReader
import androidx.test.core.app.ApplicationProvider
import com.daltavo.skedway.content.SkedwayPreferences
import com.daltavo.skedway.model.entity.LoginData
import com.daltavo.skedway.model.webservice.SkedwayWebservice
import com.posthog.PostHog
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.StubServer
import java.io.InputStreamReader

/** The stub server reached through the Local environment, and a user signed in as the password screen leaves it. */
class LocalSession {
    val server: StubServer = StubServer().start()
    val app: Context = ApplicationProvider.getApplicationContext()
    val prefs: SkedwayPreferences = SkedwayPreferences.getInstance(app)
    private val previousHost: String? = System.getProperty("skedway.local.host")

    init {
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        System.setProperty("skedway.local.host", "127.0.0.1:${server.port}")
        prefs.editor.putInt(SkedwayPreferences.PREF_APP_ENVIRONMENT, 2).commit()
    }

    /** Logs in through the legacy web service and keeps what sign-in keeps: preferences, the account, its password and token. */
    fun signIn(email: String = "ana@acme.example", password: String = "ana12345", companyId: Int = 1): Account {
        val data = SkedwayWebservice.login(app, 2, email, password, companyId) { c ->
            JsonReader(InputStreamReader(c.inputStream)).use { LoginData.createFrom(it) }
        }
        prefs.editor.putInt(SkedwayPreferences.PREF_COMPANY_ID, data.company!!.id).putInt(SkedwayPreferences.PREF_USER_ID, data.user!!.id)
            .putString(SkedwayPreferences.PREF_USER_EMAIL, email).putString(SkedwayPreferences.PREF_USER_NAME, data.user!!.name).commit()
        val account = Account(email, "com.daltavo.skedway")
        AccountManager.get(app).apply { addAccountExplicitly(account, password, null); setAuthToken(account, account.type, data.authToken) }
        return account
    }

    /** Idles the main looper until [value] gives something (background calls run on real threads), for up to 10 s. */
    fun <T : Any> await(value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            check(System.currentTimeMillis() < deadline) { "timed out" }
            Thread.sleep(20)
        }
    }

    fun close() {
        stopKoin()
        PostHog.close()
        previousHost?.let { System.setProperty("skedway.local.host", it) } ?: System.clearProperty("skedway.local.host")
        server.stop()
    }
}
