package com.daltavo.skedway.ui.features.vehicle

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.daltavo.skedway.R
import com.daltavo.skedway.testing.StubSession
import org.junit.After
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** My vehicles against the stub server: the list, a required field left empty, registering a vehicle. */
@RunWith(RobolectricTestRunner::class)
class VehicleListActivityTest {

    companion object {
        @JvmStatic @BeforeClass
        fun startServer() { StubSession.server }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun signIn() { StubSession.signIn("ana@acme.example", "ana12345", 1) }

    @After
    fun tearDown() = StubSession.signOut()

    private fun open() = Robolectric.buildActivity(VehicleListActivity::class.java).setup().get().also {
        assertTrue(StubSession.waitUntil { compose.onAllNodes(hasText("ABC1D23")).fetchSemanticsNodes().isNotEmpty() })
    }

    private fun field(label: Int, activity: VehicleListActivity) =
        compose.onNode(hasSetTextAction() and hasText(activity.getString(label)))

    @Test
    fun aRegisteredVehicleIsListedAnEmptyRequiredFieldIsRefusedAndANewOneIsSaved() {
        val activity = open()
        compose.onNodeWithContentDescription(activity.getString(R.string.add_vehicle)).performClick()
        assertTrue(StubSession.waitUntil { compose.onAllNodes(hasText(activity.getString(R.string.brand))).fetchSemanticsNodes().isNotEmpty() })
        val before = StubSession.server.state.vehicles.size
        compose.onNodeWithText(activity.getString(R.string.action_save)).performScrollTo().performClick()
        compose.onAllNodesWithText(activity.getString(R.string.error_field_required)).onFirst().assertExists()
        assertEquals(before, StubSession.server.state.vehicles.size)

        field(R.string.brand, activity).performScrollTo().performTextInput("Honda")
        field(R.string.vehicle_model, activity).performScrollTo().performTextInput("Civic")
        field(R.string.plate, activity).performScrollTo().performTextInput("XYZ9K87")
        compose.onNodeWithText(activity.getString(R.string.action_save)).performScrollTo().performClick()

        assertTrue(StubSession.waitUntil { compose.waitForIdle(); StubSession.server.state.vehicles.any { it.plate == "XYZ9K87" } })
        val saved = StubSession.server.state.vehicles.first { it.plate == "XYZ9K87" }
        assertEquals("Honda" to "Civic", saved.brand to saved.name)
    }
}
