/*
 * Opens the intent's data URI in a WebView under a toolbar that shows the loading URL as the
 * subtitle and the finished page's title as the title, unless the SHOW_TITLE extra is false. When
 * the IS_FACIAL_BIOMETRY extra is true, the first request carries an Authorization header holding
 * a bearer token from getAuthToken; otherwise the URL loads with no extra headers. The font scale
 * is pinned at 1.0, and the up button closes the screen.
 */
package com.daltavo.skedway.ui.features.web

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.daltavo.skedway.R
import com.daltavo.skedway.app.extension.getAuthToken
import com.daltavo.skedway.utils.AnalyticsDelegate

class WebViewActivity : AppCompatActivity() {

    /**
     * Both callbacks read the intent extras on every call, and SHOW_TITLE counts as true when the
     * key is absent or there is no extras bundle at all.
     */
    private val webViewClient = object : WebViewClient() {
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            val show = intent.extras?.getBoolean(SHOW_TITLE, true) ?: true
            if (show) supportActionBar?.subtitle = url
        }

        override fun onPageFinished(view: WebView, url: String) {
            val show = intent.extras?.getBoolean(SHOW_TITLE, true) ?: true
            if (show) supportActionBar?.title = view.title
            // The progress bar is hidden on every finished page, whatever SHOW_TITLE says.
            findViewById<View>(R.id.progress_bar).visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)

        AnalyticsDelegate.getInstance(this)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        with(supportActionBar) {
            this?.title = null
            this?.setDisplayHomeAsUpEnabled(true)
            this?.setDisplayShowHomeEnabled(true)
            this?.setHomeAsUpIndicator(R.drawable.ic_clear_black_24dp)
        }

        val webView = findViewById<WebView>(R.id.web_view)
        with(webView.settings) {
            allowContentAccess = true
            allowFileAccess = true
            allowFileAccessFromFileURLs = true
            allowUniversalAccessFromFileURLs = true
            databaseEnabled = true
            domStorageEnabled = true
            javaScriptEnabled = true
            loadWithOverviewMode = true
            mediaPlaybackRequiresUserGesture = true
        }

        WebView.setWebContentsDebuggingEnabled(false)

        webView.webViewClient = webViewClient

        // The header map is always built, but only the facial biometry branch passes it to
        // loadUrl.
        val (isFacialBiometry, headers) = setupAuthorization()

        val uri: Uri? = intent.data
        uri?.let {
            if (isFacialBiometry) {
                // WebView applies these headers to this request only, so links followed afterwards
                // are requested without them.
                webView.loadUrl("$it", headers)
            } else {
                webView.loadUrl("$it")
            }
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        val configuration = newBase?.resources?.configuration

        val res = Configuration(configuration)
        res.fontScale = 1.0f

        applyOverrideConfiguration(res)
        super.attachBaseContext(newBase)
    }

    /**
     * Returns the IS_FACIAL_BIOMETRY flag, false if missing, together with a one-entry header map;
     * for example, a token abc gives the entry Authorization mapped to Bearer abc.
     */
    private fun setupAuthorization(): Pair<Boolean, HashMap<String, String>> {
        val isFacialBiometry = intent.extras?.getBoolean(IS_FACIAL_BIOMETRY, false) ?: false
        val authToken = "Bearer ${this.getAuthToken()}"
        val headers = HashMap<String, String>()
        headers["Authorization"] = authToken
        return Pair(isFacialBiometry, headers)
    }

    /**
     * The up arrow finishes the screen; everything else returns false so other handlers can take
     * it.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            else -> return false
        }
        return true
    }

    /**
     * These are the intent extra keys this activity reads, and callers store booleans under them.
     */
    companion object {
        const val SHOW_TITLE = "show_title"
        const val IS_FACIAL_BIOMETRY = "is_facial_biometry"
    }
}
