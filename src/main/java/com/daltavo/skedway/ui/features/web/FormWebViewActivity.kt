/*
 * Shows a web form from the launching intent's data URI in a WebView and closes itself once the
 * form reports that it was answered. After each page load, the client checks the page title. On
 * the completion page it runs a script that returns JSON, parses it into FormResult and, when
 * answered, sets a home refresh flag before finishing. The font scale is pinned at 1.0 before the
 * base context attaches, and the toolbar's up button also closes the screen.
 */
package com.daltavo.skedway.ui.features.web

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.daltavo.skedway.R
import com.daltavo.skedway.app.extension.gone
import com.daltavo.skedway.newapp.features.home.state.RefreshHomeState
import com.google.gson.Gson

class FormWebViewActivity : AppCompatActivity() {

    /**
     * These views are assigned in onCreate right after setContentView, so reading any of them
     * earlier throws.
     */
    lateinit var toolbar: Toolbar

    lateinit var webview: WebView

    lateinit var progress: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_form_web_view)

        toolbar = findViewById(R.id.toolbar)
        webview = findViewById(R.id.webview)
        progress = findViewById(R.id.progress)

        setSupportActionBar(toolbar)

        with(supportActionBar) {
            this?.title = null
            this?.setDisplayHomeAsUpEnabled(true)
            this?.setDisplayShowHomeEnabled(true)
            this?.setHomeAsUpIndicator(R.drawable.ic_clear_black_24dp)
        }

        with(webview.settings) {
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

        // This switch is static, so it applies to every WebView in the process, not just this one.
        WebView.setWebContentsDebuggingEnabled(false)

        // The client is installed before loadUrl so that onPageFinished also fires for the first
        // page.
        setWebViewClient(webview)

        val uri: Uri? = intent.data

        // With no data URI nothing loads and the progress bar stays visible, because only
        // onPageFinished hides it.
        uri?.let { webview.loadUrl("$it") }
    }

    override fun attachBaseContext(newBase: Context?) {
        val configuration = newBase?.resources?.configuration

        // Copies the incoming configuration with fontScale forced to 1.0, so the system font size
        // setting does not resize this screen; the override is applied before
        // super.attachBaseContext.
        val res = Configuration(configuration)
        res.fontScale = 1.0f

        applyOverrideConfiguration(res)
        super.attachBaseContext(newBase)
    }

    /**
     * The up arrow, drawn as a clear icon, finishes the screen; any other item returns false so
     * default handling continues.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
            else -> return false
        }
        return true
    }

    private fun setWebViewClient(webView: WebView?) {
        webView?.webViewClient = object : WebViewClient() {

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)

                // The form marks its completion page through the document title
                view?.title?.let {
                    if (it.equals("Skedway WebView result", true)) {
                        // The callback runs on the main thread with the script's value as a JSON
                        // string, and Gson maps its answered field; when answered is false the
                        // screen stays open.
                        view.evaluateJavascript("getResultJSON()") { result ->
                            val json = Gson().fromJson(result, FormResult::class.java)
                            if (json.answered) {
                                // Sets the shared RefreshHomeState flag before closing.
                                RefreshHomeState.refreshHomeScheduling = true
                                finish()
                            }
                        }
                    }
                }

                // Hides the spinner after every finished page, including pages with no title and
                // the completion page.
                progress.gone()
            }

        }
    }

}
