/*
 * Checks the goals screen against the server that StubSession runs, whose address is put in a
 * system property once, before any test. Each test signs in and then calls show(), which builds a
 * plain ComponentActivity and sets BindGoalsFlow on it with a GoalsViewModel resolved from Koin.
 * It then polls the Compose tree for the text it expects. tearDown signs out, so each test chooses
 * its own account.
 */
package com.daltavo.skedway.ui.compose.features.goals

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import com.daltavo.skedway.R
import com.daltavo.skedway.testing.StubSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Goals: this month's goals and history from the server, or the server's goals error. */
@RunWith(RobolectricTestRunner::class)
class GoalsScreenTest {
    companion object {
        @JvmStatic @BeforeClass
        fun server() { System.setProperty("skedway.local.host", "127.0.0.1:${StubSession.server.port}") }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun tearDown() = StubSession.signOut()

    private fun show(): Pair<ComponentActivity, GoalsViewModel> {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The view model's single dependency is resolved from the global Koin context by type
        // inference from GoalsViewModel's constructor.
        val viewModel = GoalsViewModel(GlobalContext.get().get())
        // The three lambdas are empty, so none of the screen's callbacks does anything during
        // these tests.
        activity.setContent { BindGoalsFlow(viewModel, {}, {}, {}) }
        return activity to viewModel
    }

    /**
     * Matches substrings, so text inside a longer label counts; the result of waitUntil is what
     * the tests assert.
     */
    private fun shown(text: String) = StubSession.waitUntil { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun monthGoalsAndHistoryComeFromTheServer() {
        StubSession.signIn()
        val (activity, viewModel) = show()
        assertTrue(shown(activity.getString(R.string.days_in_month)))
        // Any null in records or goals throws here and fails the test.
        val goals = viewModel.uiState.value.records!!.goals!!
        // Compares the goal against company 1's entry in the server state.
        assertEquals(StubSession.server.state.companies.getValue(1).goals!!.monthGoal, goals.monthGoal)
    }

    @Test
    fun historyHoldsTheBookingsThatHaveStarted() {
        StubSession.signIn()
        val state = StubSession.server.state; val now = java.time.Instant.now()
        // The first booking began a minute ago and ends a minute from now; the second starts in
        // two minutes.
        state.book(state.user(1), listOf(501), now.minusSeconds(60), now.plusSeconds(60), "America/Sao_Paulo", "Started already")
        state.book(state.user(1), listOf(501), now.plusSeconds(120), now.plusSeconds(3600), "America/Sao_Paulo", "Not started yet")
        show()
        // Waiting for the started booking first means the list has loaded, so the absence check
        // below is meaningful.
        assertTrue(shown("Started already"))
        // one not started yet is no no-show
        assertTrue(compose.onAllNodesWithText("Not started yet").fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun companyWithoutGoalsShowsTheServerMessage() {
        // Signs in with an account whose company is expected to have no goals.
        StubSession.signIn("eva@beta.example", "eva12345")
        show()
        assertTrue(shown("Your company has no attendance goals."))
    }
}
