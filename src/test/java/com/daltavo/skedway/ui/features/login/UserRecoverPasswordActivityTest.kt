package com.daltavo.skedway.ui.features.login

import android.app.Activity
import android.view.View
import android.widget.EditText
import com.daltavo.skedway.LocalSession
import com.daltavo.skedway.R
import com.google.android.material.textfield.TextInputLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UserRecoverPasswordActivityTest {
    private val session = LocalSession()

    @After
    fun tearDown() = session.close()

    private fun send(email: String) = Robolectric.buildActivity(UserRecoverPasswordActivity::class.java).setup().get().apply {
        findViewById<EditText>(R.id.email_edit).setText(email)
        findViewById<View>(R.id.send_button).performClick()
    }

    private fun Activity.emailError() = findViewById<TextInputLayout>(R.id.email_layout).error?.toString()

    @Test
    fun knownEmailGetsTheRecoveryMailAndTheScreenHandsBackItsMessage() {
        val activity = send("bruno@acme.example")
        session.await { activity.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(activity.getString(R.string.success_recover_password_email),
            shadowOf(activity).resultIntent.getStringExtra("com.daltavo.skedway.EXTRA_MESSAGE"))
        assertTrue("bruno@acme.example" in session.server.state.passwordRecoveries)
    }

    @Test
    fun unknownEmailShowsTheServerMessage() {
        val activity = send("nobody@acme.example")
        assertEquals("No Skedway account uses nobody@acme.example.", session.await { activity.emailError() })
    }

    @Test
    fun emptyOrMalformedEmailIsRefusedBeforeAnyCall() {
        assertEquals(send("").let { it.emailError() }, session.app.getString(R.string.error_field_required))
        assertEquals(send("ana@").let { it.emailError() }, session.app.getString(R.string.error_invalid_email))
        assertTrue(session.server.state.passwordRecoveries.isEmpty())
    }
}
