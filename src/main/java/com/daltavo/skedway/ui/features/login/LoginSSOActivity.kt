/*
 * Hosts a web sign-in page in a WebView and returns its outcome to the activity that started this
 * one. onCreate loads the address from EXTRA_URL and keeps it as resultOrigin. As pages start and
 * finish, the WebViewClient updates the toolbar. When a finished page has the result title and the
 * same scheme, host and port as that address, the client calls getResultJSON() in the page.
 * readResult parses the reply and finishes with RESULT_OK and a LoginData extra, or with
 * RESULT_CANCELED and a message under the EXTRA_MESSAGE key.
 */
package com.daltavo.skedway.ui.features.login

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.JsonReader
import android.util.JsonToken
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.daltavo.skedway.R
import com.daltavo.skedway.model.entity.LoginData
import com.daltavo.skedway.utils.AnalyticsDelegate
import java.io.StringReader

/**
 * This activity is used with Webview to call an login with third party SSO
 */

class LoginSSOActivity : AppCompatActivity() {
    companion object {
        /**
         * The destination url
         */
        const val EXTRA_URL = "com.daltavo.skedway.EXTRA_URL"

        /**
         * The subdomain
         */
        const val EXTRA_SUBDOMAIN = "com.daltavo.skedway.EXTRA_SUBDOMAIN"

        /**
         * The login data
         */
        const val EXTRA_LOGIN_DATA = "com.daltavo.skedway.EXTRA_LOGIN_DATA"

        /**
         * Title that marks the result page. It is compared ignoring case, and only together with
         * the origin check.
         */
        private const val TITLE_RESULT = "Skedway SSO result"
    }

    /**
     * The origin of the destination url, the only origin that may hand over a result
     */
    private var resultOrigin: Uri? = null

    /**
     * The implementation of [WebViewClient] so the web view can be updated with the correct url
     */
    private val webViewClient: WebViewClient = object: WebViewClient() {
        // This runs for every navigation, including redirects, so the subtitle always shows the
        // address being loaded.
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            // The URL is the subtitle
            supportActionBar?.subtitle = url
        }

        // The progress bar is hidden after the first page finishes and is never shown again here.
        override fun onPageFinished(view: WebView, url: String) {
            // The title is the item in the action bar
            supportActionBar?.title = view.title

            // Remove progress bar
            findViewById<View>(R.id.progress_bar).visibility = View.GONE

            // The result page hands over its result through JavaScript
            if (view.title?.equals(TITLE_RESULT, ignoreCase = true) == true && isResultOrigin(url)) {
                // The callback gets the script's return value serialized as JSON. If the function
                // returns undefined, the callback gets the text null, which readResult treats as
                // unreadable.
                view.evaluateJavascript(
                    "getResultJSON()"
                ) { result ->
                    readResult(result)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)

        // Start the analytics
        AnalyticsDelegate.getInstance(this)

        // Set the Toolbar as the action bar
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.apply {
            title = null
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_clear_black_24dp)
        }

        val webView = findViewById<WebView>(R.id.web_view)
        webView.settings.apply {
            @Suppress("DEPRECATION")
            setAllowContentAccess(true)
            setAllowFileAccess(true)
            @Suppress("DEPRECATION")
            setAllowFileAccessFromFileURLs(false)
            @Suppress("DEPRECATION")
            setAllowUniversalAccessFromFileURLs(false)
            setDatabaseEnabled(true)
            setDomStorageEnabled(true)
            javaScriptEnabled = true
            loadWithOverviewMode = true
            mediaPlaybackRequiresUserGesture = true
        }

        WebView.setWebContentsDebuggingEnabled(false)

        webView.webViewClient = webViewClient

        // Without this extra, nothing loads and resultOrigin stays null. isResultOrigin then
        // returns false for every page, so no result is ever read.
        intent.getStringExtra(EXTRA_URL)?.let {
            resultOrigin = Uri.parse(it)
            webView.loadUrl(it)
        }
    }

    /**
     * Scheme and host are compared ignoring case, but ports must match exactly. Uri.getPort
     * returns -1 when no port is written, so an address with an explicit 443 does not match one
     * without a port (-1 vs 443).
     */
    private fun isResultOrigin(url: String): Boolean {
        val origin = resultOrigin ?: return false
        val page = Uri.parse(url)
        return page.scheme?.equals(origin.scheme, ignoreCase = true) == true &&
            page.host?.equals(origin.host, ignoreCase = true) == true &&
            page.port == origin.port
    }

    /**
     * The copied configuration has to be applied before resources are first used, which is why
     * this runs before super.attachBaseContext.
     */
    @Suppress("DEPRECATION")
    override fun attachBaseContext(newBase: Context?) {
        // Keep the font scale fixed at 1.0
        val configuration = Configuration(newBase?.resources?.configuration)
        configuration.fontScale = 1.0f
        applyOverrideConfiguration(configuration)

        super.attachBaseContext(newBase)
    }

    /**
     * Only the clear icon is handled, and it closes the screen without setting a result. Any other
     * item is reported as not handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return false
    }

    /**
     * A first lenient reader only checks the first token, so a reply that is not an object (null,
     * a number or a quoted string) ends here with RESULT_CANCELED. A second, strict reader then
     * does the full parse.
     */
    private fun readResult(securedResult: String?) {
        if (securedResult == null || JsonReader(StringReader(securedResult)).use {
                it.setLenient(true)
                it.peek() != JsonToken.BEGIN_OBJECT
            }) {
            val message = getString(R.string.error_cant_read_sso_result)
            setResult(
                RESULT_CANCELED,
                Intent().apply { putExtra("com.daltavo.skedway.EXTRA_MESSAGE", message) }
            )
            finish()
            return
        }

        // If the reply has both data and an error code, the data wins and the error is ignored.
        var loginData: LoginData? = null

        var errorCode: String? = null
        var errorDetails: String? = null
        JsonReader(StringReader(securedResult)).use { reader ->
            reader.beginObject()
            while (reader.hasNext()) {
                val name = reader.nextName()
                // If a key appears more than once, the later value replaces the earlier one.
                when (name) {
                    "data" -> {
                        loginData = LoginData.createFrom(reader)
                    }
                    "errorCode" -> {
                        errorCode = reader.nextString()
                    }
                    "errorDetails" -> {
                        errorDetails = reader.nextString()
                    }
                    else -> {
                        // Unknown keys are skipped whole, so the reader stays aligned with the
                        // next name.
                        reader.skipValue()
                    }
                }
            }
            reader.endObject()
        }

        // If we got the login data, return it
        loginData?.let {
            setResult(
                RESULT_OK,
                Intent().apply { putExtra(EXTRA_LOGIN_DATA, it) }
            )
            finish()
            return
        }
        // Check for errors, if still not got
        errorDetails = when (errorCode) {
            "authentication_error" -> getString(R.string.error_http_401)
            "user_not_found" -> getString(R.string.error_http_401)
            "user_not_found_integration" -> getString(R.string.error_user_not_found_integration)
            "user_blocked" -> getString(R.string.error_user_blocked)
            "company_plan_expired" -> getString(R.string.error_company_license_expired)
            "company_removed" -> getString(R.string.error_company_removed)
            "internal_server_error" -> {
                // If use the message from server, or show string
                if (errorDetails.isNullOrEmpty()) {
                    getString(R.string.error_http_500)
                } else {
                    // Keep the error details
                    errorDetails
                }
            }
            else -> getString(R.string.error_unknow)
        }
        // The message uses the same extra key as the unreadable-reply path, so the caller reads
        // both failures the same way.
        setResult(
            RESULT_CANCELED,
            Intent().apply {
                putExtra("com.daltavo.skedway.EXTRA_MESSAGE", errorDetails)
            }
        )
        finish()
    }
}
