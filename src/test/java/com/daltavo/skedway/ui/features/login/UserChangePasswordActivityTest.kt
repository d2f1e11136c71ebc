/*
 * Checks UserChangePasswordActivity against the server StubSession runs, with one seeded account
 * signed in when each test instance is built. change() fills the current password and the new one
 * twice, then taps save. Each test then waits for the activity to finish or for a snackbar, and
 * compares the password the server stores with the password AccountManager holds for the account.
 */
package com.daltavo.skedway.ui.features.login

import android.accounts.AccountManager
import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.daltavo.skedway.testing.StubSession
import com.daltavo.skedway.R
import org.junit.After
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UserChangePasswordActivityTest {
    companion object {
        @JvmStatic @BeforeClass
        fun startServer() { StubSession.server }
    }
    /**
     * Set up on each test instance, so every test signs in again before its activity is built. The
     * returned account is the one checked in AccountManager.
     */
    private val account = StubSession.signIn("carla@acme.example", "carla123")

    @After
    fun tearDown() = StubSession.signOut()

    private fun change(current: String, new: String) = Robolectric.buildActivity(UserChangePasswordActivity::class.java).setup().get().apply {
        findViewById<EditText>(R.id.current_edit).setText(current)
        findViewById<EditText>(R.id.new_edit).setText(new)
        findViewById<EditText>(R.id.confirm_edit).setText(new)
        findViewById<View>(R.id.save_button).performClick()
    }

    @Test
    fun passwordIsChangedOnTheServerAndInTheAccount() {
        val activity = change("carla123", "carla456")
        // await repeats until the lambda gives a non-null value; takeIf turns false into null, so
        // this waits until isFinishing is true.
        StubSession.await { activity.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("carla456", StubSession.server.state.users.first { it.email == "carla@acme.example" }.password)
        assertEquals("carla456", AccountManager.get(StubSession.app).getPassword(account))
    }

    @Test
    fun passwordChangedWhileTheScreenIsRecreatedIsKeptInTheAccount() {
        // Save is tapped and the activity is recreated while the request may still be running, and
        // the account must still receive the new password.
        val controller = Robolectric.buildActivity(UserChangePasswordActivity::class.java).setup()
        controller.get().apply {
            findViewById<EditText>(R.id.current_edit).setText("carla123")
            findViewById<EditText>(R.id.new_edit).setText("carla456")
            findViewById<EditText>(R.id.confirm_edit).setText("carla456")
            findViewById<View>(R.id.save_button).performClick()
        }
        controller.recreate()
        // After recreate(), controller.get() returns the new instance, so finishing is awaited on
        // that one.
        StubSession.await { controller.get().isFinishing.takeIf { it } }
        assertEquals("carla456", AccountManager.get(StubSession.app).getPassword(account))
    }

    @Test
    fun wrongCurrentPasswordShowsTheServerMessage() {
        val activity = change("nope1234", "carla456")
        // The server's message appears in a Material snackbar, found by the id of its text view.
        val text = StubSession.await { activity.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString() }
        assertEquals("The current password is incorrect.", text)
        // The rejected request leaves the password stored on the server unchanged.
        assertEquals("carla123", StubSession.server.state.users.first { it.email == "carla@acme.example" }.password)
    }
}
