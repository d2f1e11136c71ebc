/*
 * Drives the password-recovery screen. send types an address and presses Send, and the stub
 * server's passwordRecoveries records each address a recovery was requested for. A known address
 * finishes the screen with its success message, and an unknown one gets the server's text as the
 * field error. Empty and malformed input is refused locally with nothing recorded. An address
 * found in more than one company asks for a company through a popup before it is sent again.
 */
package com.daltavo.skedway.ui.features.login

import android.app.Activity
import android.view.View
import android.widget.EditText
import com.daltavo.skedway.testing.StubSession
import com.daltavo.skedway.R
import com.google.android.material.textfield.TextInputLayout
import org.junit.After
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu

@RunWith(RobolectricTestRunner::class)
class UserRecoverPasswordActivityTest {
    companion object {
        @JvmStatic @BeforeClass
        fun startServer() { StubSession.server }
    }
    /**
     * useLocal is called for each test instance before any screen is built.
     */
    init { StubSession.useLocal() }

    @After
    fun tearDown() = StubSession.signOut()

    private fun send(email: String) = Robolectric.buildActivity(UserRecoverPasswordActivity::class.java).setup().get().apply {
        findViewById<EditText>(R.id.email_edit).setText(email)
        findViewById<View>(R.id.send_button).performClick()
    }

    /**
     * Returns the e-mail field's error as a String, or null when none is set, so it can be polled
     * with await.
     */
    private fun Activity.emailError() = findViewById<TextInputLayout>(R.id.email_layout).error?.toString()

    @Test
    fun knownEmailGetsTheRecoveryMailAndTheScreenHandsBackItsMessage() {
        val activity = send("bruno@acme.example")
        StubSession.await { activity.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(activity.getString(R.string.success_recover_password_email),
            shadowOf(activity).resultIntent.getStringExtra("com.daltavo.skedway.EXTRA_MESSAGE"))
        assertTrue("bruno@acme.example" in StubSession.server.state.passwordRecoveries)
    }

    @Test
    fun unknownEmailShowsTheServerMessage() {
        val activity = send("nobody@acme.example")
        // The server's message is shown as the e-mail field's error, not as a result or dialog.
        assertEquals("No Skedway account uses nobody@acme.example.", StubSession.await { activity.emailError() })
    }

    @Test
    fun emptyOrMalformedEmailIsRefusedBeforeAnyCall() {
        // No await is used: both errors are already set when send returns, so the checks are made
        // before any server call could finish.
        assertEquals(send("").let { it.emailError() }, StubSession.app.getString(R.string.error_field_required))
        assertEquals(send("ana@").let { it.emailError() }, StubSession.app.getString(R.string.error_invalid_email))
        // The empty recovery list shows that neither refused attempt reached the server.
        assertTrue(StubSession.server.state.passwordRecoveries.isEmpty())
    }

    @Test
    fun emailInSeveralCompaniesAsksWhichOneThenSends() {
        val activity = send("ana@acme.example")
        val company = activity.findViewById<TextInputLayout>(R.id.company_layout)
        // The first send only sets an error on the company field and does not finish the screen.
        assertEquals(activity.getString(R.string.email_in_more_companies), StubSession.await { company.error?.toString() })
        activity.findViewById<View>(R.id.company_edit).performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // Clicking the company field opens the popup, and index 1 must be the second company.
        assertEquals("Beta Labs", popup.menu.getItem(1).title)
        // The shadow's listener is invoked directly, selecting that item as a tap would.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.getItem(1))
        // With a company chosen, the second Send must be accepted, so the screen finishes and the
        // address is recorded.
        activity.findViewById<View>(R.id.send_button).performClick()
        StubSession.await { activity.isFinishing.takeIf { it } }
        assertTrue("ana@acme.example" in StubSession.server.state.passwordRecoveries)
    }
}
