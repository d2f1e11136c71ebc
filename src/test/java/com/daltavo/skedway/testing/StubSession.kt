package com.daltavo.skedway.testing

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.util.JsonReader
import androidx.test.core.app.ApplicationProvider
import com.daltavo.skedway.content.SkedwayPreferences
import com.daltavo.skedway.model.entity.LoginData
import com.daltavo.skedway.model.webservice.SkedwayWebservice
import com.daltavo.skedway.utils.AccountUtils
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.StubServer
import java.io.InputStreamReader
import java.time.Duration

/** The stub server in-process, reached through the Local environment, and a user signed in the way sign-in leaves one. */
object StubSession {
    val server: StubServer by lazy {
        StubServer().start().also { System.setProperty("skedway.local.host", "127.0.0.1:${it.port}") }
    }

    val app: Application get() = ApplicationProvider.getApplicationContext()

    /** Logs in on the stub, stores the account with its token and the user's preferences (as SKLogin does); returns the token. */
    fun signIn(email: String, password: String, companyId: Int): String {
        server
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        val data = SkedwayWebservice.login(app, 2, email, password, companyId) { c ->
            JsonReader(InputStreamReader(c.inputStream)).use { LoginData.createFrom(it) }
        }
        val account = Account(email, AccountUtils.ACCOUNT_TYPE)
        AccountManager.get(app).addAccountExplicitly(account, password, null)
        AccountManager.get(app).setAuthToken(account, AccountUtils.AUTH_TOKEN_TYPE, data.authToken)
        SkedwayPreferences.getInstance(app).editor.run {
            putInt(SkedwayPreferences.PREF_APP_ENVIRONMENT, 2)
            putInt(SkedwayPreferences.PREF_COMPANY_ID, data.company!!.id)
            putInt(SkedwayPreferences.PREF_APP_ADDITIONAL_ELEMENT, data.company!!.appAdditionalElement)
            putInt(SkedwayPreferences.PREF_USER_ID, data.user!!.id)
            putString(SkedwayPreferences.PREF_USER_NAME, data.user!!.name)
            putString(SkedwayPreferences.PREF_USER_EMAIL, data.user!!.email)
            commit()
        }
        return data.authToken!!
    }

    /** Runs the main looper (advancing its clock, so Compose frames come) until [done] holds; background work runs on real threads. At most 30 s. */
    fun waitUntil(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return true
            Thread.sleep(50)
        }
        return false
    }
}
