/*
 * Builds the post screen under Robolectric from an intent that carries a Post serialized to JSON
 * with Gson. It then checks what the screen renders from that post and that the close control
 * finishes the activity. The single test runs the activity's full setup and reads the title,
 * content and date views. It also checks their vertical order and that the video player view is
 * GONE.
 */
package com.daltavo.skedway.ui.features.home.maxboard

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.daltavo.skedway.R
import com.daltavo.skedway.newapp.features.boardpost.Post
import com.daltavo.skedway.testing.StubSession
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A board post opens (as goToPostScreen starts it) with its title, text and dates, and closes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BoardPostActivityTest {

    @Test
    fun aBoardPostOpensWithItsTitleTextAndDates() {
        // the intent Context.goToPostScreen starts
        val board = Post(1, "Welcome to Tower A", "The <b>2nd floor</b> is open.", createdDate = "2026-11-02T12:00:00.000Z", updatedDate = "2026-11-03T12:00:00.000Z")
        val intent = Intent(StubSession.app, BoardPostActivity::class.java).putExtra(BoardPostActivity.EXTRA_POST, Gson().toJson(board))
        val post = Robolectric.buildActivity(BoardPostActivity::class.java, intent).setup().get()

        assertEquals("Welcome to Tower A", post.findViewById<TextView>(R.id.post_title).text.toString())
        // The content is given with HTML bold tags but the expected text has none, so the screen
        // must render the markup rather than show it raw.
        assertEquals("The 2nd floor is open.", post.findViewById<TextView>(R.id.post_content).text.toString())
        // the server's ISO dates as the app's dates (dd/MM/yy)
        assertEquals("02/11/26", post.findViewById<TextView>(R.id.post_date).text.toString())
        assertEquals("03/11/26", post.findViewById<TextView>(R.id.post_update_date).text.toString())
        // The title's bottom edge must not pass the content's top, which only holds once setup()
        // has measured and laid out the views.
        assertTrue(post.findViewById<View>(R.id.post_title).bottom <= post.findViewById<View>(R.id.post_content).top)
        assertEquals(View.GONE, post.findViewById<View>(R.id.youtube_player_view).visibility)
        post.findViewById<View>(R.id.post_img_close).performClick()
        // Clicking the close image must call finish(), and isFinishing reports that at once
        // without waiting for destruction.
        assertTrue(post.isFinishing)
    }
}
