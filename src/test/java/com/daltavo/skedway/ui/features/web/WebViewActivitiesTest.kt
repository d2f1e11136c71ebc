/*
 * Checks the web screens without loading pages. Each test builds the activity with a page URL and
 * reads from the WebView's shadow what it was told to load. It drives the WebViewClient callbacks
 * by hand and posts to the stub server itself where a page's answer is needed. The tests cover the
 * bearer header sent only for the facial biometry page and the light page subtitle in the toolbar.
 * They also cover a booking form whose answer sets the home refresh flag and closes the screen.
 */
package com.daltavo.skedway.ui.features.web

import android.accounts.AccountManager
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import com.daltavo.skedway.testing.StubSession
import com.daltavo.skedway.R
import com.daltavo.skedway.newapp.features.home.state.RefreshHomeState
import org.junit.After
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.net.HttpURLConnection
import java.net.URL

/** Robolectric's WebView loads no page: the test reads what the screen asks it to load and plays the page's part. */
@RunWith(RobolectricTestRunner::class)
class WebViewActivitiesTest {
    /**
     * Touches StubSession.server so it exists before the sign-in in the field initializers.
     */
    companion object {
        @JvmStatic @BeforeClass
        fun startServer() { StubSession.server }
    }
    /**
     * Field initializers run per test instance, so each test signs in afresh and reads the
     * account's auth token without a request.
     */
    private val account = StubSession.signIn()
    private val token = AccountManager.get(StubSession.app).peekAuthToken(account, account.type)
    private val base = "http://127.0.0.1:${StubSession.server.port}/Workspace/Workspace/webview/app/"

    @After
    fun tearDown() = StubSession.signOut()

    /**
     * Builds activity A with the URL as its intent data; extras adds flags to the intent before
     * setup.
     */
    private inline fun <reified A : android.app.Activity> open(url: String, extras: Intent.() -> Unit = {}) =
        Robolectric.buildActivity(A::class.java, Intent(StubSession.app, A::class.java).setData(Uri.parse(url)).apply(extras)).setup().get()

    @Test
    fun webViewSendsTheBearerTokenOnlyWhenAskedForTheFacialBiometryPage() {
        val page = "${base}face-wizard.php"
        val face = open<WebViewActivity>(page) { putExtra(WebViewActivity.IS_FACIAL_BIOMETRY, true); putExtra(WebViewActivity.SHOW_TITLE, false) }
        val shadow = shadowOf(face.findViewById<WebView>(R.id.web_view))
        assertEquals(page, shadow.lastLoadedUrl)
        // With IS_FACIAL_BIOMETRY set, the load carries the account's token as a Bearer
        // Authorization header.
        assertEquals("Bearer $token", shadow.lastAdditionalHttpHeaders["Authorization"])

        val map = open<WebViewActivity>(page) { putExtra(WebViewActivity.SHOW_TITLE, false) }
        // The same URL without that flag is loaded with no extra headers at all.
        assertNull(shadowOf(map.findViewById<WebView>(R.id.web_view)).lastAdditionalHttpHeaders)
    }

    @Test
    fun browserBarShowsThePageLightOnThePrimaryColour() {
        val page = "${base}face-wizard.php"
        val browser = open<WebViewActivity>(page)
        val webView = browser.findViewById<WebView>(R.id.web_view)
        // onPageStarted is called by hand, since no real page load happens.
        shadowOf(webView).webViewClient.onPageStarted(webView, page, null)
        // The toolbar's subtitle is the TextView showing the page URL.
        val subtitle = browser.findViewById<Toolbar>(R.id.toolbar).children.filterIsInstance<TextView>().first { it.text == page }
        // Luminance above 0.5 means a light text colour, readable on the primary colour.
        assertTrue(Color.luminance(subtitle.currentTextColor) > 0.5f)
    }

    @Test
    fun answeredBookingFormRefreshesTheHomeAndCloses() {
        val state = StubSession.server.state
        // A booking of the signed-in user that uses at least one space with a form.
        val booking = state.bookings.first { b -> b.isFor(state.user(StubSession.prefs.userId)!!) && b.spaceIds.any { state.space(it)?.form == true } }
        val url = "${base}form.php?schedulingId=${booking.id}&authToken=$token"
        // Cleared first, so only this screen's answer can set it.
        RefreshHomeState.refreshHomeScheduling = false
        val activity = open<FormWebViewActivity>(url)
        val webView = activity.findViewById<WebView>(R.id.webview)
        assertEquals(url, shadowOf(webView).lastLoadedUrl)

        // Posts answer=yes to the form URL, doing the page's own submit and changing the booking
        // on the server.
        val result = (URL(url).openConnection() as HttpURLConnection).run {
            requestMethod = "POST"; doOutput = true
            outputStream.use { it.write("answer=yes".toByteArray()) }
            inputStream.bufferedReader().readText()
        }
        // The shadow's originalUrl field is set by reflection to the text inside the response's
        // title tag, ahead of the page-finished callback.
        ReflectionHelpers.setField(shadowOf(webView), "originalUrl", Regex("<title>(.*?)</title>").find(result)!!.groupValues[1])
        shadowOf(webView).webViewClient.onPageFinished(webView, url)
        // The JavaScript callback is answered with the literal that the response's getResultJSON()
        // returns, as if the page's script had run.
        shadowOf(webView).lastEvaluatedJavascriptCallback.onReceiveValue(Regex("getResultJSON\\(\\)\\{return (.*?);}").find(result)!!.groupValues[1])

        assertTrue(booking.formAnswered)
        // The flag is also cleared after reading, so later tests start with it false.
        assertTrue(RefreshHomeState.refreshHomeScheduling.also { RefreshHomeState.refreshHomeScheduling = false })
        assertTrue(activity.isFinishing)
    }
}
