package com.daltavo.skedway.ui.features.more

import android.accounts.AccountManager
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import com.daltavo.skedway.LocalSession
import com.daltavo.skedway.R
import com.daltavo.skedway.ui.features.profile.UserProfileActivity
import com.daltavo.skedway.ui.features.signin.NewLoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MoreActivityTest {
    private val session = LocalSession()

    @After
    fun tearDown() = session.close()

    private fun logout(): MoreActivity {
        val activity = Robolectric.buildActivity(MoreActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.logout_text_view).performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        return activity
    }

    @Test
    fun menuShowsTheUserOpensTheProfileAndLogoutSignsOut() {
        val account = session.signIn()
        val token = AccountManager.get(session.app).peekAuthToken(account, account.type)
        val activity = Robolectric.buildActivity(MoreActivity::class.java).setup().get()
        assertEquals("Ana Souza", activity.findViewById<TextView>(R.id.user_name_text_view).text.toString())
        activity.findViewById<View>(R.id.profile_text_view).performClick()
        assertEquals(UserProfileActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        logout()
        val next = session.await { shadowOf(activity).nextStartedActivity ?: shadowOf(session.app as android.app.Application).nextStartedActivity }
        assertEquals(NewLoginActivity::class.java.name, next.component?.className)
        assertEquals(0, AccountManager.get(session.app).getAccountsByType(account.type).size)
        assertEquals(0, session.prefs.userId)
        assertNull(session.server.state.userByToken(token))
    }

    @Test
    fun failedLogoutShowsItsMessageAndKeepsTheAccount() {
        val account = session.signIn()
        AccountManager.get(session.app).setAuthToken(account, account.type, "revoked")
        session.server.state.users.first { it.email == account.name }.password = "changed"
        logout()
        assertEquals(session.app.getString(R.string.error_http_500), session.await { ShadowToast.getTextOfLatestToast() })
        assertEquals(1, AccountManager.get(session.app).getAccountsByType(account.type).size)
    }
}
