/*
 * Tests SpaceViewBottomSheet hosted in a plain AppCompatActivity. A seeded user is signed in
 * before each test, and Koin and PostHog are shut down after it. One test toggles the sheet's
 * favourite button, checking each result both as a toast and in the server user's favourites. It
 * then opens the issue report the sheet starts, which must refuse to send until an amenity is
 * checked. The other test saves the host's state, opens the sheet for a different space on another
 * host, and then restores, expecting the restored sheet to show the space it was first opened
 * with.
 */
package com.daltavo.skedway.ui.features.space

import android.os.Bundle
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.daltavo.skedway.R
import com.daltavo.skedway.testing.StubSession
import com.daltavo.skedway.ui.features.issue.SpaceIssueReportNewActivity
import com.google.android.material.textfield.TextInputLayout
import com.posthog.PostHog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The space sheet (v2/getSpace.php), favourite off and on (favoriteSpace.php), and the issue report it opens (createIssue.php). */
@RunWith(RobolectricTestRunner::class)
class SpaceViewBottomSheetTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun signIn() { StubSession.signIn("ana@acme.example", "ana12345", 1) }

    @After
    fun tearDown() { stopKoin(); PostHog.close() }

    /**
     * A getter, so the favourites are read from the server's user anew after each toggle.
     */
    private val ana get() = StubSession.server.state.users.first { it.id == 1 }

    @Test
    fun theSheetShowsTheSpaceTogglesTheFavouriteAndAReportIsSentOnlyWithSomethingChecked() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        SpaceViewBottomSheet.open(host, 510)
        // The test finds the sheet by the simple name of its class.
        assertTrue(StubSession.waitUntil { host.supportFragmentManager.findFragmentByTag(SpaceViewBottomSheet::class.simpleName) != null })
        val sheet = host.supportFragmentManager.findFragmentByTag(SpaceViewBottomSheet::class.simpleName)!!
        fun view(id: Int) = sheet.requireView().findViewById<TextView>(id)
        // Waits until the sheet has a view and the space's name has loaded into it.
        assertTrue(StubSession.waitUntil { sheet.view != null && view(R.id.spaceName).text.toString() == "Room Amazonas" })

        // Space 510 starts as a favourite, so the first click removes it and the second adds it
        // back.
        assertTrue(510 in ana.favorites)
        sheet.requireView().findViewById<android.view.View>(R.id.favoriteButton).performClick()
        assertTrue(StubSession.waitUntil { ShadowToast.getTextOfLatestToast() == host.getString(R.string.removed_from_favorites) })
        assertTrue(510 !in ana.favorites)
        sheet.requireView().findViewById<android.view.View>(R.id.favoriteButton).performClick()
        assertTrue(StubSession.waitUntil { ShadowToast.getTextOfLatestToast() == host.getString(R.string.added_to_favorites) })
        assertTrue(510 in ana.favorites)

        sheet.requireView().findViewById<android.view.View>(R.id.reportButton).performClick()
        // The report screen is built from the intent the sheet started, so it receives whatever
        // extras the sheet put on it.
        val intent = shadowOf(host).nextStartedActivity
        val report = Robolectric.buildActivity(SpaceIssueReportNewActivity::class.java, intent).setup().get()
        val before = StubSession.server.state.issues.size
        assertEquals(report.getString(R.string.prompt_issue_description), report.findViewById<TextInputLayout>(R.id.description_layout).hint.toString())
        report.findViewById<EditText>(R.id.description_edit).setText("The projector does not turn on")
        // With a description but no amenity checked, the amenities label shows an error and no
        // issue reaches the server.
        report.findViewById<android.view.View>(R.id.report_button).performClick()
        assertTrue(report.findViewById<TextView>(R.id.amenities_label).error != null)
        assertEquals(before, StubSession.server.state.issues.size)

        val boxes = report.findViewById<android.view.ViewGroup>(R.id.amenities_layout)
        (0 until boxes.childCount).map { boxes.getChildAt(it) as CheckBox }.first { it.text == "Projector" }.isChecked = true
        report.findViewById<CheckBox>(R.id.checkbox_asset_lighting).isChecked = true
        report.findViewById<android.view.View>(R.id.report_button).performClick()
        assertTrue(StubSession.waitUntil { report.isFinishing })
        val issue = StubSession.server.state.issues.last()
        // The stored issue must hold the space, asset 1 (the lighting box is the only asset
        // checked), the checked amenity's id and the description.
        assertEquals(listOf(510, 1, listOf(2), "The projector does not turn on"), listOf(issue["spaceId"], issue["asset"], issue["amenityIds"], issue["description"]))
        assertFalse(StubSession.server.state.issues.size == before)
    }

    @Test
    fun aRestoredSheetShowsItsOwnSpace() {
        val first = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        SpaceViewBottomSheet.open(first.get(), 510)
        assertTrue(StubSession.waitUntil { first.get().supportFragmentManager.findFragmentByTag(SpaceViewBottomSheet::class.simpleName)?.view != null })
        // The state is saved while the sheet for space 510 is showing.
        val saved = Bundle().also { first.saveInstanceState(it) }
        // meanwhile another screen opens the sheet of another space
        SpaceViewBottomSheet.open(Robolectric.buildActivity(AppCompatActivity::class.java).setup().get(), 501)

        // The host restored from that Bundle must show space 510 again, not space 501, which was
        // opened last.
        val restored = Robolectric.buildActivity(AppCompatActivity::class.java).setup(saved).get()
        val name = { restored.supportFragmentManager.findFragmentByTag(SpaceViewBottomSheet::class.simpleName)?.view?.findViewById<TextView>(R.id.spaceName)?.text?.toString() }
        assertTrue(StubSession.waitUntil { name() == "Room Amazonas" })
    }
}
