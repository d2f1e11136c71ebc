/*
 * Signs in on the StubSession server and books a space that began five minutes ago and ends in two
 * hours. It waits until the view model lists that booking as happening now, then marks it
 * cancelled on the server just before a QR check-in. The refused check-in must set the card's
 * message and clear its loading mark. The server is read once per class, and each test ends signed
 * out.
 */
package com.daltavo.skedway.newapp.features.checkincenter

import com.daltavo.skedway.testing.StubSession
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import java.time.Instant

/** Check-in center: a check-in that the server refuses shows its message on the card and leaves the card ready to try again. */
@RunWith(RobolectricTestRunner::class)
class CheckInCenterViewModelTest {

    companion object {
        @JvmStatic @BeforeClass
        fun startServer() { StubSession.server }
    }

    @After
    fun tearDown() = StubSession.signOut()

    @Test
    fun aRefusedCheckInClearsTheCardsLoadingMark() {
        StubSession.signIn()
        val state = StubSession.server.state
        val now = Instant.now()
        val booking = state.book(state.users.first { it.email == "ana@acme.example" }, listOf(501), now.minusSeconds(300), now.plusSeconds(7200),
            "America/Sao_Paulo", "Focus time")
        val viewModel = CheckInCenterViewModel(GlobalContext.get().get())
        assertTrue(StubSession.waitUntil { viewModel.uiState.value.happeningNow.any { it.id == booking.id } })

        booking.canceled = true
        viewModel.checkQrCode("desk-a01@acme.example")

        assertTrue(StubSession.waitUntil { viewModel.uiState.value.onItemMessage != null })
        assertNull(viewModel.uiState.value.onItemLoading)
    }
}
