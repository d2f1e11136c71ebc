/*
 * Tests the vehicle screen against the stub server as Ana (userId 1). One test opens the list with
 * the seeded plate ABC1D23, and checks that saving an empty form shows the required-field error
 * and adds nothing. It then fills brand, model, and plate and saves. A second test starts with
 * none of Ana's vehicles, adds two through the form, and deletes one. After each step it checks
 * the result dialog, the plates held by the server, and what the list shows.
 */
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

    /**
     * Touches StubSession.server before any test so it exists at sign-in.
     */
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

    /**
     * Waits for the seeded plate so the list has loaded before the test acts.
     */
    private fun open() = Robolectric.buildActivity(VehicleListActivity::class.java).setup().get().also {
        assertTrue(StubSession.waitUntil { compose.onAllNodes(hasText("ABC1D23")).fetchSemanticsNodes().isNotEmpty() })
    }

    /**
     * An editable node that also carries the label's text, so each input is found by its label.
     */
    private fun field(label: Int, activity: VehicleListActivity) =
        compose.onNode(hasSetTextAction() and hasText(activity.getString(label)))

    @Test
    fun aRegisteredVehicleIsListedAnEmptyRequiredFieldIsRefusedAndANewOneIsSaved() {
        val activity = open()
        compose.onNodeWithContentDescription(activity.getString(R.string.add_vehicle)).performClick()
        // The brand label marks that the form is shown.
        assertTrue(StubSession.waitUntil { compose.onAllNodes(hasText(activity.getString(R.string.brand))).fetchSemanticsNodes().isNotEmpty() })
        val before = StubSession.server.state.vehicles.size
        compose.onNodeWithText(activity.getString(R.string.action_save)).performScrollTo().performClick()
        // At least one required-field error appears, and the server's vehicle count is unchanged.
        compose.onAllNodesWithText(activity.getString(R.string.error_field_required)).onFirst().assertExists()
        assertEquals(before, StubSession.server.state.vehicles.size)

        field(R.string.brand, activity).performScrollTo().performTextInput("Honda")
        field(R.string.vehicle_model, activity).performScrollTo().performTextInput("Civic")
        field(R.string.plate, activity).performScrollTo().performTextInput("XYZ9K87")
        compose.onNodeWithText(activity.getString(R.string.action_save)).performScrollTo().performClick()

        // waitForIdle runs inside each check so Compose settles between polls of the server state.
        assertTrue(StubSession.waitUntil { compose.waitForIdle(); StubSession.server.state.vehicles.any { it.plate == "XYZ9K87" } })
        val saved = StubSession.server.state.vehicles.first { it.plate == "XYZ9K87" }
        // The model typed into the model field is stored as the vehicle's name.
        assertEquals("Honda" to "Civic", saved.brand to saved.name)
    }

    /**
     * Exact text match, unlike the label search in field().
     */
    private fun shows(text: String) = StubSession.waitUntil { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Ana's plates in the order the server holds them.
     */
    private fun plates() = StubSession.server.state.vehicles.filter { it.userId == 1 }.map { it.plate }

    @Test
    fun fromNoVehicleEachAddAndTheDeleteReachTheServerAndTheListShowsWhatItHolds() {
        // Clears Ana's vehicles so the list opens on its empty message.
        StubSession.server.state.vehicles.removeIf { it.userId == 1 }
        val activity = Robolectric.buildActivity(VehicleListActivity::class.java).setup().get()
        assertTrue(shows(activity.getString(R.string.no_vehicle_registered)))
        // the dialog says what the server has done: a state left from the last save would show it before any request
        fun close(message: Int, held: List<String>) {
            assertTrue(shows(activity.getString(message)))
            assertEquals(held, plates())
            compose.onNodeWithText(activity.getString(R.string.ok)).performClick()
        }
        // For n = 0 the server must hold ["XYZ9K87"]; for n = 1 it must hold ["XYZ9K87",
        // "QWE4R56"], per take(n + 1).
        for ((n, plate) in listOf("XYZ9K87", "QWE4R56").withIndex()) {
            compose.onNodeWithContentDescription(activity.getString(R.string.add_vehicle)).performClick()
            assertTrue(shows(activity.getString(R.string.brand)))
            field(R.string.brand, activity).performScrollTo().performTextInput("Honda")
            field(R.string.vehicle_model, activity).performScrollTo().performTextInput("Civic")
            field(R.string.plate, activity).performScrollTo().performTextInput(plate)
            compose.onNodeWithText(activity.getString(R.string.action_save)).performScrollTo().performClick()
            close(R.string.vehicle_registered, listOf("XYZ9K87", "QWE4R56").take(n + 1))
            // back on the list: the form's fields are gone and the list holds the new plate
            assertTrue(StubSession.waitUntil { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isEmpty() })
            assertTrue(shows(plate))
        }
        // With two vehicles the empty message is gone.
        assertTrue(compose.onAllNodesWithText(activity.getString(R.string.no_vehicle_registered)).fetchSemanticsNodes().isEmpty())

        compose.onNodeWithText("QWE4R56").performClick()
        compose.onNodeWithText(activity.getString(R.string.action_delete)).performScrollTo().performClick()
        // The confirm button's text is the yes string in upper case.
        compose.onNodeWithText(activity.getString(R.string.yes).uppercase()).performClick()
        // After the delete only the first plate remains on the server.
        close(R.string.vehicle_excluded, listOf("XYZ9K87"))
        assertTrue(StubSession.waitUntil { compose.onAllNodesWithText("QWE4R56").fetchSemanticsNodes().isEmpty() })
        assertTrue(shows("XYZ9K87"))
        assertEquals(listOf("XYZ9K87"), plates())
    }
}
