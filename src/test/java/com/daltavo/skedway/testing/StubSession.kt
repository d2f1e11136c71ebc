package com.daltavo.skedway.testing

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.util.JsonReader
import androidx.compose.runtime.snapshots.Snapshot
import androidx.test.core.app.ApplicationProvider
import com.daltavo.skedway.content.SkedwayPreferences
import com.daltavo.skedway.model.entity.LoginData
import com.daltavo.skedway.model.webservice.SkedwayWebservice
import com.daltavo.skedway.utils.AccountUtils
import com.posthog.PostHog
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.StubServer
import java.io.InputStreamReader
import java.time.Duration

/**
 * The stub server in-process, reached through the Local environment, and a user signed in the way sign-in leaves one.
 * Touch [server] in @BeforeClass, before the application (its Koin and feature flags) starts; [signOut] after each test
 * ends the app's global state and starts a fresh server, so each test meets the seed data.
 */
object StubSession {
    /**
     * Null until first touched and again after each signOut.
     */
    private var current: StubServer? = null
    val server: StubServer get() = current ?: StubServer().start().also {
        // the JVM's own handling of a thread's uncaught exception: Mixpanel's handler ends the process when it finds none,
        // and calls still in flight when a test ends fail as the test's accounts are reset
        if (Thread.getDefaultUncaughtExceptionHandler() == null) Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() }
        // Kept before the host property is set, so signOut can stop this server.
        current = it
        // The Local environment reaches the stub through this property.
        System.setProperty("skedway.local.host", "127.0.0.1:${it.port}")
    }

    val app: Application get() = ApplicationProvider.getApplicationContext()
    val prefs: SkedwayPreferences get() = SkedwayPreferences.getInstance(app)

    /** The device online, the app on the Local environment and its account type known, nobody signed in. */
    fun useLocal() {
        server
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        // Gives the active network internet capability, so the app sees the device online.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        // Stores the same environment value that signIn's login call passes.
        prefs.editor.putInt(SkedwayPreferences.PREF_APP_ENVIRONMENT, 2).commit()
        // Material's SnackbarManager is process-wide: an earlier test's snackbar, whose activity is gone, would stay its current
        // one, and this test's snackbar would wait in line, held only weakly, until a collection loses it
        Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager").apply { isAccessible = true }.set(null, null)
        // the manifest's authenticator service, which Robolectric does not read
        shadowOf(AccountManager.get(app)).addAuthenticator(AccountUtils.ACCOUNT_TYPE)
    }

    /** Logs in on the stub, stores the account with its password and token and the user's preferences (as SKLogin does). */
    fun signIn(email: String = "ana@acme.example", password: String = "ana12345", companyId: Int = 0): Account {
        useLocal()
        // A real HTTP login against the stub; the response stream is parsed into LoginData.
        val data = SkedwayWebservice.login(app, 2, email, password, companyId) { c ->
            JsonReader(InputStreamReader(c.inputStream)).use { LoginData.createFrom(it) }
        }
        val account = Account(email, AccountUtils.ACCOUNT_TYPE)
        AccountManager.get(app).addAccountExplicitly(account, password, null)
        AccountManager.get(app).setAuthToken(account, AccountUtils.AUTH_TOKEN_TYPE, data.authToken)
        prefs.editor.run {
            // Throws if the login response has no company or user.
            putInt(SkedwayPreferences.PREF_COMPANY_ID, data.company!!.id)
            putInt(SkedwayPreferences.PREF_APP_ADDITIONAL_ELEMENT, data.company!!.appAdditionalElement)
            putInt(SkedwayPreferences.PREF_USER_ID, data.user!!.id)
            putString(SkedwayPreferences.PREF_USER_NAME, data.user!!.name)
            putString(SkedwayPreferences.PREF_USER_EMAIL, data.user!!.email)
            commit()
        }
        return account
    }

    /** Runs the main looper (advancing its clock, so Compose frames and delays come) until [done] holds; background work runs on real threads. At most 30 s. */
    fun waitUntil(done: () -> Boolean): Boolean {
        // Wall-clock deadline. Each round advances the looper clock 50 ms and then sleeps 50 ms of
        // real time.
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // as Compose's global snapshot manager does on a device: it starts once a JVM, so in a later test no one applies state written outside composition
            Snapshot.sendApplyNotifications()
            // Checked only after pending snapshot writes are applied, so the condition sees the
            // current state.
            if (done()) return true
            Thread.sleep(50)
        }
        return false
    }

    /** [waitUntil] [value] gives something, and returns it. */
    fun <T : Any> await(value: () -> T?): T {
        var result: T? = null
        // Throws IllegalStateException "timed out" when waitUntil gives false.
        check(waitUntil { value()?.also { result = it } != null }) { "timed out" }
        return result!!
    }

    /**
     * [await]s the feature flags PostHog loaded for the app. The SDK loads them once, after its remote config; a load that
     * was lost is asked again every few seconds, as the app's next identify would.
     */
    fun awaitFeatureFlags(): Any {
        var polls = 0
        // Every 50th empty poll asks for the flags again; at 50 ms of sleep or more per poll, that
        // is at least every 2.5 s of real time.
        return await { PostHog.getFeatureFlag("use-new-home", null) ?: null.also { if (++polls % 50 == 0) PostHog.reloadFeatureFlags() } }
    }

    /** The camera granted, and the manifest's providers created (ML Kit's start among them), as Android does when the process starts; Robolectric creates one only once it is resolved. */
    fun grantCameraAndStartProviders() {
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
        // Acquiring each authority makes Robolectric create that provider; the client is only
        // needed for that, so it is closed at once.
        app.packageManager.getPackageInfo(app.packageName, android.content.pm.PackageManager.GET_PROVIDERS).providers.forEach { app.contentResolver.acquireContentProviderClient(it.authority)!!.close() }
    }

    /** Sets each site's clock to about noon, inside its opening hours, whatever the hour of the run. */
    fun sitesAtNoon() = server.state.sites.forEach { it.timezone = java.time.ZoneOffset.ofHours(12 - java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC).hour).id }

    /**
     * Preferences are cleared before Koin and PostHog stop, then the old server stops and a new
     * one starts.
     */
    fun signOut() {
        // the preferences object is a process-wide singleton: the next test's app would meet this one's user
        prefs.editor.clear().commit()
        stopKoin()
        PostHog.close()
        current?.stop()
        current = null
        // Starts the next server and repoints the host property before the next test's application
        // starts.
        server
    }
}
