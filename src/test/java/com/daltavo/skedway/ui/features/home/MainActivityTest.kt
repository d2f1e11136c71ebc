/*
 * Drives MainActivity under Robolectric against the server that StubSession runs and seeds. Each
 * test signs a seeded user in through home(), builds the activity, then polls with
 * StubSession.waitUntil until the views match the server's state or the server's state matches a
 * click. The ActivityController that home() keeps lets a test save the activity's state and
 * restore it. Choreographer frames are paused and the Compose rule's clock is stepped by hand in
 * frames(), so the home's endless loader animations can't keep the waits from returning. click()
 * reaches Compose content through its semantics tree rather than through views.
 */
package com.daltavo.skedway.ui.features.home

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.daltavo.skedway.R
import com.daltavo.skedway.ui.features.home.maxboard.BoardPostActivity
import com.daltavo.skedway.testing.StubSession
import com.daltavo.skedway.ui.features.booking.activity.BookingWizardActivity
import com.posthog.PostHog
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.time.Instant

/** The classic home against the stub server: today's bookings, check-out, the badge and the board posts. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * A getter, so every access reads the server's current state object.
     */
    private val state get() = StubSession.server.state

    // the test recomposer, whose clock the products' tests step by hand (the home's endless loaders never let it idle)
    @get:Rule
    val compose = createEmptyComposeRule()

    // frames come as the looper's clock advances, so the loaders' endless animations can't hold idle() forever
    @Before
    fun pauseFrames() = ShadowChoreographer.setPaused(true)

    /**
     * Koin's global context is stopped and PostHog closed after every test, so nothing from one
     * test's activity is left for the next one's.
     */
    @After
    fun tearDown() { stopKoin(); PostHog.close() }

    /**
     * Set only by home() when it launches, and used to save the running activity's state. Reading
     * it before any launch throws UninitializedPropertyAccessException.
     */
    private lateinit var controller: ActivityController<MainActivity>

    /**
     * Signs in first, so the activity built afterwards finds the session. With launch = false it
     * only signs in and returns null, which lets a test change the server before it builds the
     * activity itself.
     */
    private fun home(email: String, password: String, companyId: Int, launch: Boolean = true): MainActivity? {
        StubSession.signIn(email, password, companyId)
        return if (launch) Robolectric.buildActivity(MainActivity::class.java).also { controller = it }.setup().get() else null
    }

    /**
     * Looks only at the RecyclerView's attached children, so a card that is not yet bound or is
     * scrolled out of view gives null. Callers poll until the card appears.
     */
    private fun MainActivity.card(subject: String): View? = findViewById<RecyclerView>(R.id.recyclerView)?.let { list ->
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.bookingTxtSubject)?.text?.toString() == subject }
    }

    /**
     * Index 1 of the pair that getLocationInWindow fills is the view's top edge, as y in window
     * pixels.
     */
    private fun View.windowY() = IntArray(2).also { getLocationInWindow(it) }[1]

    /**
     * Collects the text of every TextView under v, depth first and in child order. A view that is
     * neither a group nor a TextView adds nothing.
     */
    private fun texts(v: View): List<String> = if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.text?.toString())

    @Test
    fun theDashboardListsTodaysBookingAndChecksOutOfIt() {
        val eva = state.users.first { it.email == "eva@beta.example" }
        val now = Instant.now()
        // The booking started an hour ago, ends in two hours and was checked in half an hour ago,
        // so it falls today and its card offers check-out rather than check-in.
        val booking = state.book(eva, listOf(601), now.minusSeconds(3600), now.plusSeconds(7200), "Europe/Lisbon", "Lab work").apply { checkIn = now.minusSeconds(1800) }
        val activity = home("eva@beta.example", "eva12345", 2)!!

        // Captures the card in c from inside the predicate, so the test uses the very view that
        // matched. The assertion on waitUntil makes a timeout fail here rather than at c!!.
        val card = StubSession.let { s -> var c: View? = null; assertTrue(s.waitUntil { activity.card("Lab work").also { c = it } != null }); c!! }
        val button = card.findViewById<TextView>(R.id.btnCheckIn)
        assertTrue(button.text == activity.getString(R.string.action_check_out))
        // The subject's bottom edge must be at or above the button's top edge, so the button sits
        // below the subject and does not overlap it.
        assertTrue(card.findViewById<View>(R.id.bookingTxtSubject).let { it.windowY() + it.height } <= button.windowY())
        // Check-out asks for confirmation in an AlertDialog, and the request goes out only through
        // its positive button.
        button.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        // Waits on the server's own booking object first, then on the home switching to its empty
        // view once the checked-out booking leaves today's list.
        assertTrue(StubSession.waitUntil { booking.checkOut != null })
        assertTrue(StubSession.waitUntil { activity.homeView().findViewById<View>(R.id.empty_list_compose_view).visibility == View.VISIBLE })
        // the device's push token, asked for at the home's start, reached the server once
        assertTrue(StubSession.waitUntil { eva.pushTokens == setOf(StubSession.prefs.firebaseToken) && !StubSession.prefs.isSendPushToken() })
    }

    /**
     * The home is the first child fragment of the nav host, so this returns whatever destination
     * is current. requireView throws if that fragment has no view yet.
     */
    private fun MainActivity.homeView(): View =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.first().requireView()

    @Test
    fun theBadgeShowsTheUsersQrAndABoardPostOpens() {
        val activity = home("ana@acme.example", "ana12345", 1)!!
        val home = activity.homeView()
        val posts = home.findViewById<RecyclerView>(R.id.recycler_view_maxboard)
        // Waits until exactly two board post rows are attached before clicking the first one.
        assertTrue(StubSession.waitUntil { posts.childCount == 2 })
        posts.getChildAt(0).performClick()
        // nextStartedActivity takes the first activity started since the last call, so the click
        // must already have started BoardPostActivity by this point.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(BoardPostActivity::class.java.name, started.component!!.className)
        // The post travels as a string extra, so finding a piece of its text is enough to tell
        // which post was opened.
        assertTrue(started.getStringExtra(BoardPostActivity.EXTRA_POST)!!.contains("Welcome to Tower A"))

        home.findViewById<View>(R.id.virtual_badge_card).performClick()
        // Looked up again on each call, because the bottom sheet is added later and its view stays
        // null until it is created.
        val badge = { activity.supportFragmentManager.findFragmentByTag("VirtualBadgeBottomSheet")?.view }
        // The QR image is set after the badge data loads, so a non-null drawable marks the badge
        // as filled in.
        assertTrue(StubSession.waitUntil { badge()?.findViewById<ImageView>(R.id.accessImgQrcode)?.drawable != null })
        assertEquals("Ana Souza", badge()!!.findViewById<TextView>(R.id.accessTxtName).text.toString())
        assertEquals("ana@acme.example", badge()!!.findViewById<TextView>(R.id.accessTxtEmail).text.toString())
    }

    @Test
    fun aDayWithoutBookingsShowsTheEmptyList() {
        // With companyId 2 this user has no booking today, so the empty view shows and the list is
        // hidden.
        val activity = home("ana@acme.example", "ana12345", 2)!!
        val home = activity.homeView()
        assertTrue(StubSession.waitUntil { home.findViewById<View>(R.id.empty_list_compose_view).visibility == View.VISIBLE })
        assertEquals(View.GONE, home.findViewById<View>(R.id.recyclerView).visibility)
    }

    @Test
    fun anUnreachableServerShowsTheErrorDialog() {
        // Signs in while the server is still up, so only the requests made by the home itself meet
        // the stopped server.
        home("eva@beta.example", "eva12345", 2, launch = false)
        val port = StubSession.server.port
        // The port is kept so that the finally block restarts the server on it for later tests,
        // even when the assertion fails.
        StubSession.server.stop()
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val error = activity.homeView().findViewById<ViewGroup>(R.id.error_dialog_compose_view)
            // Waits until the error view holds any child, which means its content has been set.
            assertTrue(StubSession.waitUntil { error.childCount > 0 })
        } finally {
            StubSession.server.start(port)
        }
    }

    /** Clicks the compose node under [root] that shows [text] (null: the first clickable one), taken from the view's semantics;
     *  else scrolls the first scrollable node down by [scroll] px (a lazy grid composes only the cards in view). */
    private fun click(root: View?, text: String?, scroll: Float = 0f): Boolean {
        // Flattens the semantics tree depth first with each parent before its children, so
        // firstOrNull picks the outermost node that matches.
        fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }
        // Gathers every Compose root (ViewRootForTest) anywhere in the view tree under v. A null
        // view, or a plain view that is not a root, gives an empty list.
        fun roots(v: View?): List<ViewRootForTest> = (v as? ViewRootForTest)?.let { listOf(it) }
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } }.orEmpty()
        val all = roots(root).flatMap { nodes(it.semanticsOwner.rootSemanticsNode) }
        // A node qualifies when it has an OnClick action and, if text is given, one of its Text
        // values equals that text exactly.
        val node = all.firstOrNull { n -> SemanticsActions.OnClick in n.config &&
            (text == null || n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) }
        // When no node matches, the first scrollable node is scrolled by scroll on the y axis and
        // false is returned. A caller polling with frames() therefore scrolls step by step until
        // the wanted card is composed. With scroll at 0 the scroll moves nothing.
        node?.config?.get(SemanticsActions.OnClick)?.action?.invoke()
            ?: all.firstOrNull { SemanticsActions.ScrollBy in it.config }?.config?.get(SemanticsActions.ScrollBy)?.action?.invoke(0f, scroll)
        return node != null
    }

    /** Waits for [done], the rule's clock bringing the frames. */
    private fun frames(done: () -> Boolean) = StubSession.waitUntil { compose.mainClock.advanceTimeBy(50); done() }

    /** The products button, once the company's products are synced: the sheet's view. */
    private fun products(activity: MainActivity): () -> View? {
        // With auto advance off, the Compose content moves only when frames() steps the clock, 50
        // ms at a time.
        compose.mainClock.autoAdvance = false
        // The button is clicked only after the progress bar is gone; a click before that would
        // come ahead of the product sync.
        assertTrue(StubSession.waitUntil { activity.findViewById<View>(R.id.progress_bar).visibility == View.GONE })
        activity.findViewById<View>(R.id.new_book_button).performClick()
        // Returns a lookup rather than the view, because the dialog fragment's view appears later.
        return { activity.supportFragmentManager.findFragmentByTag("ProductPlanDialog")?.view }
    }

    @Test
    fun theProductsButtonOpensTheBookingWizardOfTheChosenProduct() {
        val activity = home("eva@beta.example", "eva12345", 2)!!
        val sheet = products(activity)
        // frames() both steps the clock and retries the click until the "Meeting room" card is
        // composed and clicked.
        assertTrue(frames { click(sheet(), "Meeting room") })
        val booking = shadowOf(activity).nextStartedActivity
        assertEquals(BookingWizardActivity::class.java.name, booking.component!!.className)
        // The chosen product reaches the wizard as the KEY_BASE_TYPE int extra; 0 is only the
        // default used when the extra is missing.
        assertEquals(2, booking.getIntExtra("KEY_BASE_TYPE", 0))
    }

    @Test
    fun thePrinterCardOpensTheAccessQrWhoseBackArrowReturnsHome() {
        val activity = home("eva@beta.example", "eva12345", 2)!!
        val sheet = products(activity)
        // the last card, below the health statement's
        assertTrue(frames { click(sheet(), activity.getString(R.string.xerox_printer), scroll = 100f) })
        // The printer screen is a destination in the same nav host and not a new activity, so the
        // test follows the NavController.
        val nav = activity.findNavController(R.id.nav_host_fragment)
        assertTrue(frames { nav.currentDestination?.id == R.id.printerFragment })
        // With text null, click() presses the first clickable node in the toolbar, which here is
        // the back arrow.
        assertTrue(frames { click(activity.homeView().findViewById(R.id.toolbar_compose_view), null) })
        assertTrue(frames { nav.currentDestination?.id == R.id.mainFragment })
    }

    /** Beta Labs' home of [email]: the products sheet's health statement card opens the statement; gives its dialog's view. */
    private fun healthStatement(email: String, password: String): Pair<MainActivity, () -> View?> {
        val activity = home(email, password, 2)!!
        val sheet = products(activity)
        assertTrue(frames { click(sheet(), activity.getString(R.string.health_statement)) })
        val dialog = { activity.supportFragmentManager.findFragmentByTag("HealthStatementDialog")?.view }
        // The dialog's title is set once the statement has been fetched, so waiting on the title
        // confirms the content arrived before the test answers.
        assertTrue(StubSession.waitUntil { dialog()?.findViewById<TextView>(R.id.tvTitle)?.text?.toString() == "Lab health statement" })
        return activity to dialog
    }

    @Test
    fun theHealthStatementCardAsksTheStatementAndSendsTheAnswer() {
        val (activity, dialog) = healthStatement("eva@beta.example", "eva12345")
        fun text(id: Int) = dialog()?.findViewById<TextView>(id)?.text?.toString()
        assertTrue(text(R.id.tvContentMessage)!!.startsWith("Before coming to the lab"))

        // The first positive click moves from the introduction to the question's text.
        dialog()!!.findViewById<View>(R.id.btnPositive).performClick()
        assertTrue(text(R.id.tvContentMessage)!!.startsWith("I have no fever"))
        // Two more positive clicks finish the statement. The server must then hold a survey answer
        // with exactly the ids and response asserted below.
        dialog()!!.findViewById<View>(R.id.btnPositive).performClick()
        dialog()!!.findViewById<View>(R.id.btnPositive).performClick()
        assertTrue(StubSession.waitUntil { state.surveyAnswers.any { it.userId == 5 && it.surveyId == 7 && it.response == 1 } })
        // The result is shown by a separate fragment tagged health_status_fragment, whose status
        // text ends up as the authorized string.
        val status = { activity.supportFragmentManager.findFragmentByTag("health_status_fragment")?.view?.findViewById<TextView>(R.id.tvStatus)?.text?.toString() }
        assertTrue(StubSession.waitUntil { status() == activity.getString(R.string.authorized) })
    }

    @Test
    fun aHomeRestoredWithTheHealthStatementOpenStartsWithoutIt() {
        healthStatement("eva@beta.example", "eva12345")
        // controller is the one home() kept for the activity that healthStatement launched, saved
        // while the statement dialog is showing.
        val saved = Bundle().also { controller.saveInstanceState(it) }
        val restored = Robolectric.buildActivity(MainActivity::class.java).setup(saved).get()
        // The activity built from that Bundle must end without the statement dialog.
        assertTrue(StubSession.waitUntil { restored.supportFragmentManager.findFragmentByTag("HealthStatementDialog") == null })
    }

    @Test
    fun closeAfterADeclinedHealthStatementFinishesTheHome() {
        val (activity, dialog) = healthStatement("ana@acme.example", "ana12345")
        // Positive, negative, positive: this answer sequence leads the server to store response 0
        // and the status to read unauthorized.
        listOf(R.id.btnPositive, R.id.btnNegative, R.id.btnPositive).forEach { dialog()!!.findViewById<View>(it).performClick() }
        val status = { activity.supportFragmentManager.findFragmentByTag("health_status_fragment")?.view }
        assertTrue(StubSession.waitUntil { status()?.findViewById<TextView>(R.id.tvStatus)?.text?.toString() == activity.getString(R.string.unauthorized) })
        // Checked once without polling, because the status screen already reflects the server's
        // answer.
        assertTrue(state.surveyAnswers.any { it.userId == 6 && it.response == 0 })
        // Closing the status screen raises a confirmation AlertDialog, and its positive button
        // finishes the home.
        status()!!.findViewById<View>(R.id.ivClose).performClick()
        assertTrue(StubSession.waitUntil { status() == null })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(StubSession.waitUntil { activity.isFinishing })
    }
}
