/*
 * Composes the error dialog directly inside a plain Application, so the test needs no stub server
 * or Koin. The connection-error type supplies the title and body texts, and the caller passes the
 * button's label resource and click action. The test checks both texts, clicks the button once and
 * expects exactly one call.
 */
package com.daltavo.skedway.ui.compose.alerts

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.daltavo.skedway.R
import com.daltavo.skedway.ui.compose.components.SkErrorType
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The error dialog shows the texts of its error type and its button runs the caller's action. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SkErrorDialogTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun connectionErrorShowsItsTextsAndTheButtonRunsTheAction() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var clicks = 0
        // The lambda counts clicks; a dialog that ran its action twice, or not at all, fails the
        // assertion.
        activity.setContent { SkErrorDialog(SkErrorType.ConnectionError, R.string.try_again) { clicks++ } }

        compose.onNodeWithText(activity.getString(R.string.no_connection)).assertExists()
        compose.onNodeWithText(activity.getString(R.string.your_wifi_may_be_disconnected_from_a_network)).assertExists()
        compose.onNodeWithText(activity.getString(R.string.try_again)).performClick()
        // Lets the click's effects settle before the count is read.
        compose.waitForIdle()
        assertEquals(1, clicks)
    }
}
