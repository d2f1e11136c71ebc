/*
 * Drives FaceRegisterViewModel directly, with its dependency taken from Koin and no screen.
 * sendFace uploads a bitmap to the stub server, and uiState moves to Done or Error. The success
 * test then calls updateBiometryStatusInPrefs itself and reads the preference back. The failure
 * test replaces the account's token so that the server refuses the upload.
 */
package com.daltavo.skedway.newapp.features.faceregister

import android.accounts.AccountManager
import android.graphics.Bitmap
import com.daltavo.skedway.content.SkedwayPreferences
import com.daltavo.skedway.testing.StubSession
import com.daltavo.skedway.utils.AccountUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** Behind the face SDK's licence check: the captured face goes to user-app/face and the biometry is recorded. */
@RunWith(RobolectricTestRunner::class)
class FaceRegisterTest {
    companion object {
        /**
         * Points skedway.local.host at the stub server's port, once for the class.
         */
        @JvmStatic @BeforeClass
        fun server() { System.setProperty("skedway.local.host", "127.0.0.1:${StubSession.server.port}") }
    }

    @After
    fun tearDown() = StubSession.signOut()

    private fun face() = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888)

    @Test
    fun capturedFaceIsStoredByTheServerAndTheBiometryRecorded() {
        StubSession.signIn("carla@acme.example", "carla123")
        val app = StubSession.app
        // The constructor's argument comes from the global Koin context.
        val viewModel = FaceRegisterViewModel(GlobalContext.get().get())
        viewModel.sendFace(face())
        // sendFace is asynchronous, so uiState is polled until it is Done.
        assertTrue(StubSession.waitUntil { viewModel.uiState.value == FaceRegisterUiState.Done })
        val carla = StubSession.server.state.users.first { it.email == "carla@acme.example" }
        assertTrue(carla.facial)
        // Checks the first byte of the stored face, so image bytes, not an empty body, reached the
        // server.
        assertEquals(0xFF.toByte(), carla.face!![0])

        // Called by hand, because only the view model runs here.
        viewModel.updateBiometryStatusInPrefs(app)
        assertTrue(SkedwayPreferences.getInstance(app).hasFacialBiometry)
    }

    @Test
    fun refusedSessionShowsTheServerErrorToRetry() {
        StubSession.signIn("diego@acme.example", "diego123")
        val app = StubSession.app
        val account = AccountManager.get(app).getAccountsByType(AccountUtils.ACCOUNT_TYPE).first { it.name == "diego@acme.example" }
        // Stores a token that the stub server refuses.
        AccountManager.get(app).setAuthToken(account, AccountUtils.AUTH_TOKEN_TYPE, "expired")
        val viewModel = FaceRegisterViewModel(GlobalContext.get().get())
        viewModel.sendFace(face())
        assertTrue(StubSession.waitUntil { viewModel.uiState.value is FaceRegisterUiState.Error })
        // The Error state carries the server's message as it came.
        assertEquals("Missing or invalid Bearer token.", (viewModel.uiState.value as FaceRegisterUiState.Error).message)
        // Nothing is recorded for the refused user.
        assertFalse(StubSession.server.state.users.first { it.email == "diego@acme.example" }.facial)
    }
}
