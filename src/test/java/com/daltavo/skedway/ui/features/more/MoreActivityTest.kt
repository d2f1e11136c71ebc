/*
 * Exercises the More menu against the stub server: the signed-in user's name, the profile entry
 * starting the profile screen, and logout through its confirmation dialog. A logout the server
 * accepts must start the login screen, remove the account and zero the stored user id. On the
 * server it must drop both the auth token and the device's push token. A logout the server rejects
 * must show the 500 message and keep the account. signIn stores the same push token in preferences
 * and on the server, so logout has one to remove.
 */
package com.daltavo.skedway.ui.features.more

import android.accounts.AccountManager
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import com.daltavo.skedway.testing.StubSession
import com.daltavo.skedway.R
import com.daltavo.skedway.content.SkedwayPreferences
import com.daltavo.skedway.ui.features.profile.UserProfileActivity
import com.daltavo.skedway.ui.features.signin.NewLoginActivity
import org.junit.After
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MoreActivityTest {
    companion object {
        @JvmStatic @BeforeClass
        fun startServer() { StubSession.server }
    }

    @After
    fun tearDown() = StubSession.signOut()

    private fun logout(): MoreActivity {
        val activity = Robolectric.buildActivity(MoreActivity::class.java).setup().get()
        // Logout asks for confirmation, and the positive button of the latest AppCompat dialog
        // confirms it.
        activity.findViewById<View>(R.id.logoutTextView).performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        return activity
    }

    /** Signed in on a device whose push token the server already has (the home's model asks Firebase only for a new one). */
    private fun signIn() = StubSession.signIn().also { account ->
        StubSession.prefs.editor.putBoolean(SkedwayPreferences.PREF_SEND_PUSH_TOKEN, false).putString(SkedwayPreferences.PREF_FIREBASE_TOKEN, "push-1").commit()
        // Adding the same token to the server user makes the server agree with the preferences, so
        // the first test can see logout delete it.
        StubSession.server.state.users.first { it.email == account.name }.pushTokens += "push-1"
    }

    @Test
    fun menuShowsTheUserOpensTheProfileAndLogoutSignsOut() {
        val account = signIn()
        // The token is read before logout, since the account holding it is removed afterwards.
        val token = AccountManager.get(StubSession.app).peekAuthToken(account, account.type)
        val activity = Robolectric.buildActivity(MoreActivity::class.java).setup().get()
        assertEquals("Ana Souza", activity.findViewById<TextView>(R.id.userNameTextView).text.toString())
        assertEquals(activity.getString(R.string.title_user_profile), activity.findViewById<TextView>(R.id.profileTextView).text.toString())
        activity.findViewById<View>(R.id.profileTextView).performClick()
        // Only the class of the started intent is checked; Robolectric records the intent without
        // launching the profile screen.
        assertEquals(UserProfileActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        logout()
        // The login screen may be started from the activity or from the application, so both
        // shadows are polled until either has a started intent.
        val next = StubSession.await { shadowOf(activity).nextStartedActivity ?: shadowOf(StubSession.app as android.app.Application).nextStartedActivity }
        assertEquals(NewLoginActivity::class.java.name, next.component?.className)
        assertEquals(0, AccountManager.get(StubSession.app).getAccountsByType(account.type).size)
        // A user id of 0 is what preferences must hold once logout has cleared the user.
        assertEquals(0, StubSession.prefs.userId)
        assertNull(StubSession.server.state.userByToken(token))
        assertTrue(StubSession.server.state.users.first { it.email == account.name }.pushTokens.isEmpty())
    }

    @Test
    fun failedLogoutShowsItsMessageAndKeepsTheAccount() {
        val account = signIn()
        // The auth token is replaced and the server password changed, so the server accepts
        // neither and the logout request fails.
        AccountManager.get(StubSession.app).setAuthToken(account, account.type, "revoked")
        StubSession.server.state.users.first { it.email == account.name }.password = "changed"
        logout()
        // The failure is reported as a toast with the generic 500 string.
        assertEquals(StubSession.app.getString(R.string.error_http_500), StubSession.await { ShadowToast.getTextOfLatestToast() })
        assertEquals(1, AccountManager.get(StubSession.app).getAccountsByType(account.type).size)
    }
}
