/*
 * Walks the e-mail sign-in flow of NewLoginActivity against the local stub server, one fresh
 * activity per test. sendEmail reveals the environment picker, chooses Local, and submits an
 * address. Each test then waits on the nav destination and checks the outcome. A full sign-in goes
 * through the company selector, the choice of credentials, and the password, ending in
 * MainActivity with a stored account. Failure paths check field errors, snackbars, and the
 * recovery dialog, and that no account is stored.
 */
package com.daltavo.skedway.ui.features.signin

import android.accounts.AccountManager
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.daltavo.skedway.testing.StubSession
import com.daltavo.skedway.R
import com.daltavo.skedway.newapp.utils.featureflags.SkedwayFeatureFlags
import com.daltavo.skedway.ui.features.home.MainActivity
import com.google.android.material.textfield.TextInputEditText
import org.junit.After
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu

@RunWith(RobolectricTestRunner::class)
class NewLoginActivityTest {
    /**
     * Touches StubSession.server before any test so it exists when the activity is built.
     */
    companion object {
        @JvmStatic @BeforeClass
        fun startServer() { StubSession.server }
    }
    init { StubSession.useLocal() }

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * JUnit makes a new instance per test, so each test gets its own activity.
     */
    private val activity = Robolectric.buildActivity(NewLoginActivity::class.java).setup().get()

    @After
    fun tearDown() = StubSession.signOut()

    /**
     * The id of the current destination in the login nav host, or null before any.
     */
    private fun destination() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        .navController.currentDestination?.id

    /**
     * Null while no snackbar is in the window.
     */
    private fun snackbar() = activity.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    /** Five taps on the logo reveal the environment picker; Local is chosen, then the e-mail is sent. */
    private fun sendEmail(email: String) {
        // Five taps on the logo make the environment field available.
        repeat(5) { activity.findViewById<View>(R.id.sign_in_img_logo).performClick() }
        activity.findViewById<View>(R.id.sign_in_edit_environment).performClick()
        // The Local item is chosen by calling the popup's listener directly on the latest
        // PopupMenu.
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.menu_local))
        activity.findViewById<EditText>(R.id.sign_in_edit_email).setText(email)
        activity.findViewById<View>(R.id.sign_in_btn_next).performClick()
    }

    @Test
    fun emailInTwoCompaniesThenPasswordSignsInAndOpensTheHomeTheFlagsChooseForTheCompany() {
        // Flags are awaited first, because the final assertion reads which home they choose.
        StubSession.awaitFeatureFlags()
        sendEmail("ana@acme.example")
        StubSession.await { destination().takeIf { it == R.id.navigation_company_selector } }
        // The list is measured and laid out by hand at 1080x1920 after scrollToPosition(1), so a
        // view holder for position 1, the second company, exists to be clicked.
        val list = activity.findViewById<RecyclerView>(R.id.selector_rv).apply {
            scrollToPosition(1)
            val exactly = { px: Int -> View.MeasureSpec.makeMeasureSpec(px, View.MeasureSpec.EXACTLY) }
            measure(exactly(1080), exactly(1920)); layout(0, 0, 1080, 1920)
        }
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        activity.findViewById<View>(R.id.selector_btn_next).performClick()
        // Beta Labs also signs in through SSO: the user chooses credentials
        StubSession.await { destination().takeIf { it == R.id.signChooseTypeFragment } }
        compose.onNodeWithText("Credentials").performClick()
        StubSession.await { destination().takeIf { it == R.id.navigation_password } }

        activity.findViewById<TextInputEditText>(R.id.pass_edit_password).setText("ana12345")
        activity.findViewById<View>(R.id.pass_btn_next).performClick()
        // A started activity shows the sign-in succeeded.
        val next = StubSession.await { shadowOf(activity).nextStartedActivity }

        assertEquals(MainActivity::class.java.name, next.component?.className)
        // Exactly one account of the app's type must exist, holding the typed e-mail and password.
        val account = AccountManager.get(StubSession.app).getAccountsByType("com.daltavo.skedway").single()
        assertEquals("ana@acme.example" to "ana12345", account.name to AccountManager.get(StubSession.app).getPassword(account))
        // The company picked from the list is id 2, and appEnvironment must read 2 after Local was
        // chosen.
        assertEquals(2 to 2, StubSession.prefs.companyId to StubSession.prefs.appEnvironment)
        // For this company the flags keep the classic home.
        assertFalse(SkedwayFeatureFlags.useNewHome(StubSession.app))
    }

    @Test
    fun wrongPasswordShowsTheServerMessageOnTheField() {
        // Bruno's address leads straight to the password step, with no company selector.
        sendEmail("bruno@acme.example")
        StubSession.await { destination().takeIf { it == R.id.navigation_password } }
        // the line above the forgot/create password link
        assertEquals("No password at Acme Offices yet, or forgot it? We will e-mail you a link to create one.",
            activity.findViewById<TextView>(R.id.pass_txt_forgot_create_hint).text.toString())
        val field = activity.findViewById<TextInputEditText>(R.id.pass_edit_password)
        field.setText("nope")
        activity.findViewById<View>(R.id.pass_btn_next).performClick()
        // The server's message is shown as the field's error, and the await waits until it is set.
        assertEquals("E-mail or password is incorrect.", StubSession.await { field.error?.toString() })
        // A failed sign-in stores no account.
        assertTrue(AccountManager.get(StubSession.app).getAccountsByType("com.daltavo.skedway").isEmpty())
    }

    @Test
    fun expiredPasswordOffersToSendTheRecoveryEmail() {
        // The server-side user is marked before the flow, so the right password still meets the
        // expired state.
        StubSession.server.state.users.first { it.email == "bruno@acme.example" }.expiredPassword = true
        sendEmail("bruno@acme.example")
        StubSession.await { destination().takeIf { it == R.id.navigation_password } }
        activity.findViewById<TextInputEditText>(R.id.pass_edit_password).setText("bruno123")
        activity.findViewById<View>(R.id.pass_btn_next).performClick()
        // The expired state is offered through an AlertDialog; its positive button asks for the
        // recovery e-mail.
        val dialog = StubSession.await { ShadowDialog.getLatestDialog() as? AlertDialog }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The recovery request reaches the server for Bruno's address.
        assertTrue(StubSession.waitUntil { "bruno@acme.example" in StubSession.server.state.passwordRecoveries })
        assertTrue(AccountManager.get(StubSession.app).getAccountsByType("com.daltavo.skedway").isEmpty())
    }

    @Test
    fun malformedEmailIsRefused() {
        // this snackbar comes and goes within one pass of the looper here: its text is taken as it is added
        val shown = mutableListOf<String>()
        // Climbs from the Next button to the first CoordinatorLayout ancestor, where the snackbar
        // is added, and records its text as it is attached.
        generateSequence(activity.findViewById<View>(R.id.sign_in_btn_next).parent) { it.parent }.filterIsInstance<CoordinatorLayout>().first()
            .setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
                override fun onChildViewAdded(parent: View?, child: View) {
                    child.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.let { shown += it.text.toString() }
                }
                override fun onChildViewRemoved(parent: View?, child: View?) {}
            })
        sendEmail("ana@")
        // firstOrNull gives null until a snackbar has been added, so the await waits for it.
        assertEquals(activity.getString(R.string.error_invalid_email), StubSession.await { shown.firstOrNull() })
        // A refused address keeps the e-mail step.
        assertEquals(R.id.navigation_email, destination())
        // the Next button leaves its loading state, to be tapped again once the address is mended
        assertEquals(activity.getString(R.string.action_next), activity.findViewById<TextView>(R.id.sign_in_btn_next).text.toString())
    }

    @Test
    fun unknownEmailShowsItsMessage() {
        // the e-mail field reads above the Next button, which shows its text
        val field = activity.findViewById<View>(R.id.email_input)
        val next = activity.findViewById<TextView>(R.id.sign_in_btn_next)
        // Y position of a view in window coordinates.
        val top = { v: View -> IntArray(2).also { v.getLocationInWindow(it) }[1] }
        // The field's bottom is at or above the button's top, and the button shows its Next text
        // before any request.
        assertTrue(top(field) + field.height <= top(next) && next.text.toString() == activity.getString(R.string.action_next))
        sendEmail("nobody@acme.example")
        // An unknown address is answered by the server's not-found text in a snackbar, and the
        // e-mail step stays.
        assertEquals(activity.getString(R.string.error_user_not_found), StubSession.await { snackbar() })
        assertEquals(R.id.navigation_email, destination())
    }
}
