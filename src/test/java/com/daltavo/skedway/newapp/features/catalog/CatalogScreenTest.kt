package com.daltavo.skedway.newapp.features.catalog

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.daltavo.skedway.model.entity.SkType
import com.daltavo.skedway.navigation.home.catalogRoute
import com.daltavo.skedway.navigation.home.catalogScreen
import com.daltavo.skedway.testing.StubSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The Catalog tab lists the company's product types from the server and a click hands the type to its booking flow. */
@RunWith(RobolectricTestRunner::class)
class CatalogScreenTest {

    companion object {
        @JvmStatic @BeforeClass
        fun startServer() { StubSession.server }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun tearDown() = StubSession.signOut()

    @Test
    fun listsTheCompanyTypesAndOpensTheChosenOne() {
        StubSession.signIn()
        val app = StubSession.app
        var chosen: SkType? = null
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            NavHost(rememberNavController(), startDestination = catalogRoute) {
                catalogScreen(app, onCatalogItemClick = { chosen = it })
            }
        }

        assertTrue(StubSession.waitUntil { compose.onAllNodesWithText("Meeting room").fetchSemanticsNodes().isNotEmpty() })
        compose.onNodeWithText("Desk").assertExists()
        compose.onNodeWithText("Meeting room").performClick()
        compose.waitForIdle()
        assertEquals(2L, chosen?.id)
    }
}
