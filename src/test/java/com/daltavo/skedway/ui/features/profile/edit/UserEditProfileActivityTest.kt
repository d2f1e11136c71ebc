/*
 * Starts the edit-profile screen as its caller does, with a UserProfile serialized by Gson under
 * EXTRA_PROFILE, and checks that fields are filled from it. The test then edits the PIN and mobile
 * phone and saves. Finally it checks both the screen's result and the server's record for the
 * signed-in user.
 */
package com.daltavo.skedway.ui.features.profile.edit

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import com.daltavo.skedway.testing.StubSession
import com.daltavo.skedway.R
import com.daltavo.skedway.ui.features.profile.UserProfile
import com.google.gson.Gson
import org.junit.After
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UserEditProfileActivityTest {
    companion object {
        @JvmStatic @BeforeClass
        fun startServer() { StubSession.server }
    }
    init { StubSession.signIn("diego@acme.example", "diego123") }

    @After
    fun tearDown() = StubSession.signOut()

    @Test
    fun receivedProfileIsShownAndItsPinAndPhonesAreSaved() {
        // The arguments follow UserProfile's constructor by position; the e-mail matches the
        // signed-in user, whose server record is read after saving.
        val profile = UserProfile(4, "Diego", "diego@acme.example", "1111", null, 1, 1, listOf("Mon"), "09:00", false, null, "+55 11 3000-0000", null)
        val intent = Intent(StubSession.app, UserEditProfileActivity::class.java).putExtra("com.daltavo.skedway.EXTRA_PROFILE", Gson().toJson(profile))
        val activity = Robolectric.buildActivity(UserEditProfileActivity::class.java, intent).setup().get()
        assertEquals("1111", activity.findViewById<EditText>(R.id.pin_edit).text.toString())
        // For this profile the workday period field must show the half-day string.
        assertEquals(activity.getString(R.string.half_work_day), activity.findViewById<EditText>(R.id.workday_period_edit).text.toString())

        activity.findViewById<EditText>(R.id.pin_edit).setText("4321")
        activity.findViewById<EditText>(R.id.mobile_edit).setText("+55 11 99999-0000")
        activity.findViewById<android.view.View>(R.id.save_button).performClick()
        // await polls until finish() has been called, which happens once the save has been
        // answered.
        StubSession.await { activity.isFinishing.takeIf { it } }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(activity.getString(R.string.success_profile_updated), shadowOf(activity).resultIntent.getStringExtra("com.daltavo.skedway.EXTRA_MESSAGE"))
        val user = StubSession.server.state.users.first { it.email == "diego@acme.example" }
        // Both saved fields are compared as one pair, so a failure shows both.
        assertEquals("4321" to "+55 11 99999-0000", user.pin to user.mobilePhone)
    }
}
