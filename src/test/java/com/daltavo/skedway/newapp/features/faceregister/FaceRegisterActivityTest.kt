/*
 * Runs FaceRegisterActivity against the stub server through three stages: the instructions page,
 * Continue launching the SDK's FaceCameraActivity, and the capture handed back by calling
 * Config.callback.onFaceCapture as the SDK would. The first test follows a successful upload into
 * the server's user record and the stored preference. The second replaces the account's token so
 * the server refuses, then checks the error page and that Try again reopens the camera.
 */
package com.daltavo.skedway.newapp.features.faceregister

import android.accounts.AccountManager
import android.graphics.Bitmap
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import br.com.dalterio.facesdk.Config
import br.com.dalterio.facesdk.ui.FaceCameraActivity
import com.daltavo.skedway.content.SkedwayPreferences
import com.daltavo.skedway.testing.StubSession
import com.daltavo.skedway.utils.AccountUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The registration screen: instructions, the face SDK's camera, then sending, success or error with retry (the capture is handed over as the SDK does). */
@RunWith(RobolectricTestRunner::class)
class FaceRegisterActivityTest {
    companion object {
        /**
         * Reading StubSession.server before the tests runs its getter once, before any activity is
         * built.
         */
        @JvmStatic @BeforeClass
        fun startServer() { StubSession.server }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun tearDown() = StubSession.signOut()

    /**
     * Polls until some node contains the text as a substring and returns whether it appeared.
     */
    private fun shows(text: String) = StubSession.waitUntil { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    /**
     * A blank 16 by 16 bitmap passed on as the captured face.
     */
    private fun face() = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888)

    @Test
    fun instructionsOpenTheCameraAndTheCapturedFaceIsRegistered() {
        val app = StubSession.signIn("carla@acme.example", "carla123").let { StubSession.app }
        val activity = Robolectric.buildActivity(FaceRegisterActivity::class.java).setup().get()
        assertTrue(shows("Register your security photo"))

        compose.onNodeWithText("Continue").performClick()
        // Robolectric records started intents instead of launching them, and nextStartedActivity
        // takes the latest one off the queue.
        assertEquals(FaceCameraActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // Calls the SDK's static callback directly, as the camera would on a capture.
        Config.callback.onFaceCapture(face())

        assertTrue(shows("Photo registered"))
        assertTrue(StubSession.server.state.users.first { it.email == "carla@acme.example" }.facial)
        // The preference is written after the upload, so it is polled.
        assertTrue(StubSession.waitUntil { SkedwayPreferences.getInstance(app).hasFacialBiometry })
        compose.onNodeWithText("Done").performClick()
        // Done must finish the activity.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun refusedUploadShowsTheErrorAndTryAgainReopensTheCamera() {
        val app = StubSession.signIn("diego@acme.example", "diego123").let { StubSession.app }
        val account = AccountManager.get(app).getAccountsByType(AccountUtils.ACCOUNT_TYPE).first { it.name == "diego@acme.example" }
        // Replaces the stored token so that the stub server refuses the upload.
        AccountManager.get(app).setAuthToken(account, AccountUtils.AUTH_TOKEN_TYPE, "expired")
        val activity = Robolectric.buildActivity(FaceRegisterActivity::class.java).setup().get()
        compose.onNodeWithText("Continue").performClick()
        // Takes the first camera intent off the queue, so the check after Try again sees only the
        // intent that Try again starts.
        shadowOf(activity).nextStartedActivity
        Config.callback.onFaceCapture(face())

        // The server's message appears on the error page.
        assertTrue(shows("Missing or invalid Bearer token."))
        assertFalse(StubSession.server.state.users.first { it.email == "diego@acme.example" }.facial)
        compose.onNodeWithText("Try again").performClick()
        assertEquals(FaceCameraActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
