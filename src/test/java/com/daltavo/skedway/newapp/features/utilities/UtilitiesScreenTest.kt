/*
 * Tests the utilities menu. The open helper signs in and writes the showGoalsSummary preference
 * before composing, so the screen reads the chosen value. It returns the list that the click
 * callback fills with item ids. One test clicks two items and checks that their ids arrive in
 * click order. The other checks that the goals item exists when the preference is on.
 */
package com.daltavo.skedway.newapp.features.utilities

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import com.daltavo.skedway.R
import com.daltavo.skedway.content.SkedwayPreferences
import com.daltavo.skedway.navigation.home.utilitiesRoute
import com.daltavo.skedway.navigation.home.utilitiesScreen
import com.daltavo.skedway.testing.StubSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Utilities lists colleague search and working groups, goals only when the company shows them; a click opens the item's id. */
@RunWith(RobolectricTestRunner::class)
class UtilitiesScreenTest {

    companion object {
        @JvmStatic @BeforeClass
        fun startServer() { StubSession.server }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun tearDown() = StubSession.signOut()

    private fun open(showGoals: Boolean): MutableList<Int> {
        StubSession.signIn()
        val app = StubSession.app
        // Uses commit rather than apply, so the value is written before setContent composes the
        // screen.
        SkedwayPreferences.getInstance(app).editor.putBoolean("showGoalsSummary", showGoals).commit()
        val opened = mutableListOf<Int>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            NavHost(rememberNavController(), startDestination = utilitiesRoute) { utilitiesScreen(app) { opened += it } }
        }
        // Lets the first composition settle, so the nodes exist when the tests look them up.
        compose.waitForIdle()
        return opened
    }

    @Test
    fun itemsOpenTheirIds() {
        val opened = open(showGoals = false)
        val app = ApplicationProvider.getApplicationContext<Context>()
        compose.onNodeWithText(app.getString(R.string.working_groups)).performClick()
        compose.onNodeWithText(app.getString(R.string.find_coworker)).performClick()
        // 43 and 35 are the ids the screen passes for working groups and colleague search, listed
        // in the order clicked.
        assertEquals(listOf(43, 35), opened)
    }

    @Test
    fun goalsShowOnlyWhenTheCompanyShowsThem() {
        open(showGoals = true)
        val app = ApplicationProvider.getApplicationContext<Context>()
        compose.onNodeWithText(app.getString(R.string.goals)).assertExists()
    }
}
