/*
 * Drives WorkingGroupsActivity's Compose screens under Robolectric against the StubSession server,
 * whose state the tests seed before opening and inspect after acting. GroupsScreenTest holds the
 * shared steps: open signs in, runs an optional hook and builds the activity; shows polls for a
 * text, scrolling any scrollable list first; click requires the text to appear and then clicks its
 * first match. WorkingGroupsActivityTest covers the week view, reordering, deleting, renaming and
 * the checks before saving. NewGroupSearchTest covers creating a group, the refused duplicate and
 * the second page of the user search.
 */
package com.daltavo.skedway.ui.compose.features.groups

import android.os.Looper
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.paging.PagingSource
import com.daltavo.skedway.model.entity.SchedulingAttendee
import com.daltavo.skedway.repository.paging.FriendGroupPagingSource
import com.daltavo.skedway.testing.StubSession
import com.daltavo.skedway.ui.compose.features.nearby.NearbyBookingActivity
import com.daltavo.skedway.ui.features.booking.activity.BookingWizardActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.server.Group

/** Shared steps: the stub server, a user signed in, WorkingGroupsActivity launched and its Compose screens driven. */
abstract class GroupsScreenTest {
    /**
     * StubSession.server is read once before the class's tests, so each test finds it already
     * there; its state is shared, so the tests seed distinct group ids.
     */
    companion object {
        @JvmStatic @BeforeClass
        fun startServer() { StubSession.server }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Set by open, so tearDown can take the activity down; it stays null in a test that never
     * opens one, such as theUserSearchsSecondPageHoldsTheNextUsers.
     */
    protected var controller: ActivityController<WorkingGroupsActivity>? = null

    @After
    fun tearDown() {
        // Paging hands its pages over on the UI dispatcher: let it finish before the looper is reset for the next test
        controller?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        StubSession.signOut()
    }

    protected val state get() = StubSession.server.state

    /**
     * The signedIn hook runs after sign-in but before the activity starts, so a test can change
     * server state that the first screen load will see, as refusedGroupsShowTheServerMessage does.
     */
    protected fun open(email: String, password: String, signedIn: () -> Unit = {}): WorkingGroupsActivity {
        StubSession.signIn(email, password)
        signedIn()
        return Robolectric.buildActivity(WorkingGroupsActivity::class.java).setup().also { controller = it }.get()
    }

    /** Waits until a node shows [text], scrolling the screen's list to it when there is one. */
    protected fun shows(text: String) = StubSession.waitUntil {
        // Wrapped in runCatching because a screen with no scrollable list, or a list that lacks
        // the text, makes performScrollToNode throw; the node check below then decides alone.
        runCatching { compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(text, substring = true)) }
        compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    protected fun click(text: String) {
        assertTrue(text, shows(text))
        // Substring matching can hit several nodes; the first one in semantics order gets the
        // click.
        compose.onAllNodesWithText(text, substring = true)[0].performClick()
    }

    protected fun openList(groupCount: String) {
        // Picks the clickable node that sits beside the group-count text and has no text of its
        // own. hasText with an empty substring matches every node that has any text, so its
        // negation keeps only textless nodes, such as an icon next to "2".
        compose.onNode(hasClickAction() and hasAnySibling(hasText(groupCount)) and !hasText("", substring = true)).performClick()
    }

}

/** Working groups: the week of a group, the list to reorder and delete, editing a group, and the checks before saving. */
@RunWith(RobolectricTestRunner::class)
class WorkingGroupsActivityTest : GroupsScreenTest() {
    @Test
    fun weekShowsWhoOfTheGroupIsInAndBooksForThem() {
        val activity = open("ana@acme.example", "ana12345")
        assertTrue(shows("Product squad"))
        // Bruno, of Ana's first group, has a desk today and a meeting tomorrow: his initials stand in a day of the week
        assertTrue(shows("BL"))
        click("Next")
        click("Book work position for me")
        val desk = shadowOf(activity).nextStartedActivity
        assertEquals(BookingWizardActivity::class.java.name, desk.component!!.className)
        // The desk button must send 1 and the room button 2; because the read defaults to 0, a
        // missing extra fails the check.
        assertEquals(1, desk.getIntExtra("KEY_BASE_TYPE", 0))
        // The desk intent's date is kept so the room intent can be checked to carry the same day.
        val day = desk.getStringExtra("KEY_DATE")!!
        click("Schedule meeting room for all")
        val room = shadowOf(activity).nextStartedActivity
        assertEquals(2, room.getIntExtra("KEY_BASE_TYPE", 0))
        assertEquals(day, room.getStringExtra("KEY_DATE"))
        val attendees = room.getParcelableArrayListExtra("KEY_ATTENDEES", SchedulingAttendee::class.java)!!.map { it.email }
        // The room invite must hold only group members and not the signed-in user; isNotEmpty is
        // needed because all() passes on an empty list.
        assertTrue(attendees.isNotEmpty() && attendees.all { it == "bruno@acme.example" || it == "diego@acme.example" })
    }

    @Test
    fun membersInitialsOpenNearbyBookingForThem() {
        val activity = open("ana@acme.example", "ana12345")
        click("BL")
        val nearby = shadowOf(activity).nextStartedActivity
        assertEquals(NearbyBookingActivity::class.java.name, nearby?.component?.className)
        assertTrue(nearby.getStringExtra("com.daltavo.skedway.EXTRA_NEARBY_MAP")!!.contains("bruno@acme.example"))
    }

    @Test
    fun listReordersByDragAndDeletesBySwipe() {
        // Both groups are added before open, so the first load already lists them for the account
        // opened next.
        state.groups += listOf(Group(901, 4, "Runners", 1, mutableListOf(1)), Group(902, 4, "Readers", 2, mutableListOf(3)))
        open("diego@acme.example", "diego123")
        assertTrue(shows("Runners"))
        // "2" is the group count that sits next to the button openList clicks.
        openList("2")
        assertTrue(shows("Readers"))
        // Holding past the long-press timeout starts the drag; ten moves of a fifth of the row's
        // height carry Readers two rows up, above Runners.
        compose.onNodeWithText("Readers").performTouchInput {
            down(center)
            advanceEventTime(viewConfiguration.longPressTimeoutMillis + 100)
            repeat(10) { moveBy(Offset(0f, -height / 5f)) }
            up()
        }
        // The new order reaches the server asynchronously, so it is polled: Readers must end at 0
        // and Runners at 1.
        assertTrue(StubSession.waitUntil { state.groups.single { it.id == 902 }.order == 0 })
        assertEquals(1, state.groups.single { it.id == 901 }.order)

        // Swiping left only asks for confirmation; the group leaves the server after Confirm.
        compose.onNodeWithText("Runners").performTouchInput { swipeLeft() }
        click("Confirm")
        assertTrue(StubSession.waitUntil { state.groups.none { it.id == 901 } })
        assertTrue(shows("Readers"))
    }

    @Test
    fun savingNeedsANameAndAMember() {
        open("eva@beta.example", "eva12345")
        click("My first group")
        click("Save")
        assertTrue(shows("Give the group a name"))
        compose.onNodeWithText("Group name").performTextInput("Lab")
        click("Save")
        assertTrue(shows("Add at least one member"))
        // Neither refused save reached the server, so no group is owned by id 5.
        assertTrue(state.groups.none { it.owner == 5 })
    }

    @Test
    fun groupIsRenamedThenDeletedFromItsScreen() {
        // The group is added before open, so the list shows it at once; its single member is the
        // name awaited on the edit screen.
        state.groups += Group(903, 3, "Climbers", 1, mutableListOf(2))
        open("carla@acme.example", "carla123")
        assertTrue(shows("Climbers"))
        openList("1")
        click("Climbers")
        assertTrue(shows("Bruno Lima"))
        compose.onNodeWithText("Group name").performTextReplacement("Climbing club")
        click("Save")
        assertTrue(shows("Group updated"))
        assertEquals("Climbing club", state.groups.single { it.id == 903 }.name)
        click("OK")
        click("Climbing club")
        click("Delete group")
        click("Confirm")
        assertTrue(shows("Group deleted"))
        assertTrue(state.groups.none { it.id == 903 })
    }

    @Test
    fun failedDeleteKeepsTheScreenAndSaysSo() {
        state.groups += Group(904, 3, "Boulder", 1, mutableListOf(4))
        open("carla@acme.example", "carla123")
        assertTrue(shows("Boulder"))
        openList("1")
        click("Boulder")
        assertTrue(shows("Diego Ramos"))
        // The group is removed on the server after the screen has loaded it, so the delete fails.
        // The screen must then show the error toast and never the "Group deleted" message.
        state.groups.removeIf { it.id == 904 }
        click("Delete group")
        click("Confirm")
        assertTrue(StubSession.waitUntil { ShadowToast.getTextOfLatestToast() == "Erro ao tentar excluir grupo" })
        assertTrue(compose.onAllNodesWithText("Group deleted", substring = true).fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun refusedGroupsShowTheServerMessage() {
        // Before the activity loads, every token of user 4 is dropped and the stored password
        // changed, so the groups request is refused and the server's message must reach the
        // screen.
        open("diego@acme.example", "diego123") { state.tokens.values.removeAll { it == 4 }; state.user(4)!!.password = "changed" }
        assertTrue(shows("Missing or invalid Bearer token."))
    }
}

/** Creating a group, searching users by name; the server refuses a second group of the same name. (Its own JVM: paging's UI dispatcher is process-wide.) */
@RunWith(RobolectricTestRunner::class)
class NewGroupSearchTest : GroupsScreenTest() {
    @Test
    fun firstGroupIsCreatedWithUserSearchAndADuplicateRefused() {
        open("bruno@acme.example", "bruno123")
        click("My first group")
        assertTrue(shows("0/12"))
        compose.onNodeWithText("Group name").performTextInput("Coffee")
        compose.onNodeWithText("Search user").performTextInput("Diego")
        click("Diego Ramos")
        // Picking one user from the search raises the counter from 0/12 to 1/12.
        assertTrue(shows("1/12"))
        click("Save")
        assertTrue(shows("Group created"))
        // single fails if this owner has more than one group, so it also proves that only one was
        // created.
        val group = state.groups.single { it.owner == 2 }
        assertEquals("Coffee", group.name)
        assertEquals(listOf(4), group.members)
        click("OK")
        click("New group")
        compose.onNodeWithText("Group name").performTextInput("Coffee")
        compose.onNodeWithText("Search user").performTextInput("Carla")
        click("Carla Dias")
        click("Save")
        assertTrue(shows("You already have a group called Coffee."))
        // The refused duplicate leaves the owner with exactly one group.
        assertEquals(1, state.groups.count { it.owner == 2 })
    }

    @Test
    fun theUserSearchsSecondPageHoldsTheNextUsers() {
        StubSession.signIn("bruno@acme.example", "bruno123")
        (1..25).forEach { state.users += stubs.server.User(id = 900 + it, companyId = 1, email = "temp$it@acme.example", name = "Temp %02d".format(it)) }
        // The paging source is built directly from Koin with the query "Temp", which the 25 added
        // users (Temp 01 to Temp 25) all match.
        val source = FriendGroupPagingSource(GlobalContext.get().get(), "Temp")
        // Append with key 20 and load size 20 asks for the page after the first twenty. With 25
        // matches it must hold the last five, Temp 21 to Temp 25, in name order.
        val page = runBlocking { source.load(PagingSource.LoadParams.Append(20, 20, false)) } as PagingSource.LoadResult.Page
        assertEquals((21..25).map { "Temp %02d".format(it) }, page.data.map { it.name })
    }
}
