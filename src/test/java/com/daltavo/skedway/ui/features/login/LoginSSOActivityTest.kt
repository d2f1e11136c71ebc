/*
 * Tests the SSO login screen's handling of the page result, with the test doing the page's work.
 * signInOnThePage posts the credentials to the stub server's SSO page over HTTP and puts the
 * page's title where the WebView shadow keeps its original URL. It then fires onPageFinished and
 * answers the pending JavaScript evaluation with the JSON cut from the page. The activity's result
 * is then read from its shadow: OK with a parcelable LoginData on success, and CANCELED with a
 * message on a wrong password.
 */
package com.daltavo.skedway.ui.features.login

import android.app.Activity
import android.content.Intent
import android.webkit.WebView
import com.daltavo.skedway.testing.StubSession
import com.daltavo.skedway.R
import com.daltavo.skedway.model.entity.LoginData
import org.junit.After
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.net.HttpURLConnection
import java.net.URL

/** Robolectric's WebView loads no page: the test is the browser (it posts the SSO form and runs the result page's getResultJSON()). */
@RunWith(RobolectricTestRunner::class)
class LoginSSOActivityTest {
    companion object {
        @JvmStatic @BeforeClass
        fun startServer() { StubSession.server }
    }
    /**
     * Init blocks and property initializers run in textual order, so useLocal is called before url
     * below is built.
     */
    init { StubSession.useLocal() }
    /**
     * companyId=2 is the company the success test expects back in LoginData.
     */
    private val url = "http://127.0.0.1:${StubSession.server.port}/Workspace/Workspace/webview/app/sso.php?companyId=2"

    @After
    fun tearDown() = StubSession.signOut()

    private fun signInOnThePage(email: String, password: String): Activity {
        val activity = Robolectric.buildActivity(LoginSSOActivity::class.java,
            Intent(StubSession.app, LoginSSOActivity::class.java).putExtra(LoginSSOActivity.EXTRA_URL, url)).setup().get()
        val webView = activity.findViewById<WebView>(R.id.web_view)
        // The screen must have asked its WebView to load exactly the URL given in EXTRA_URL.
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        // The POST sends both fields form-encoded, and readText returns the whole result page as
        // one string for the two regex extractions below.
        val page = (URL(url).openConnection() as HttpURLConnection).run {
            requestMethod = "POST"; doOutput = true
            outputStream.use { it.write("email=$email&password=$password".toByteArray()) }
            inputStream.bufferedReader().readText()
        }
        // originalUrl is a private field of the WebView shadow; setting it to the page's title
        // lets the screen see that title where it reads the WebView's original URL.
        ReflectionHelpers.setField(shadowOf(webView), "originalUrl", Regex("<title>(.*?)</title>").find(page)!!.groupValues[1])
        // onPageFinished is called by hand; the screen's evaluateJavascript call from it is what
        // leaves the callback read on the next line.
        shadowOf(webView).webViewClient.onPageFinished(webView, url)
        // The lazy group captures the text between "return " and the first ";}", which is the
        // literal getResultJSON returns; it is handed over as a string, as evaluateJavascript
        // delivers results.
        shadowOf(webView).lastEvaluatedJavascriptCallback.onReceiveValue(Regex("getResultJSON\\(\\)\\{return (.*?);}").find(page)!!.groupValues[1])
        return activity
    }

    @Test
    fun resultPageHandsBackTheLoginData() {
        val activity = signInOnThePage("eva@beta.example", "eva12345")
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        @Suppress("DEPRECATION")
        val data = shadowOf(activity).resultIntent.getParcelableExtra<LoginData>(LoginSSOActivity.EXTRA_LOGIN_DATA)!!
        // Email and company id are compared as one pair, so a failure shows both.
        assertEquals("eva@beta.example" to 2, data.user?.email to data.company?.id)
        // The token in LoginData must be one the server maps to a user.
        assertNotNull(StubSession.server.state.userByToken(data.authToken))
    }

    @Test
    fun wrongPasswordComesBackAsItsMessage() {
        val activity = signInOnThePage("eva@beta.example", "wrong")
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        // On a wrong password the result carries the 401 error string under the EXTRA_MESSAGE key.
        assertEquals(activity.getString(R.string.error_http_401), shadowOf(activity).resultIntent.getStringExtra("com.daltavo.skedway.EXTRA_MESSAGE"))
    }
}
