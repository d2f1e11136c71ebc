/*
 * Shows a booking map as a web page inside a WebView and turns the page's final result into an app
 * value. CoworkerMapView only centers LoadWebUrl, which builds the WebView from the URL in the
 * view model's map state. After each page finishes loading, the page title is checked; on the
 * result page, getResult asks the page's script for its JSON, parses it into a NearbySpace, stores
 * it in the view model and moves to the booking route.
 */
package com.daltavo.skedway.ui.compose.features.nearby

import android.graphics.Bitmap
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavController
import com.daltavo.skedway.model.entity.nearby.NearbySpace
import com.daltavo.skedway.ui.compose.routes.NearbyRoutes
import com.google.gson.Gson
import kotlin.text.equals

@Composable
fun CoworkerMapView(
    viewModel: NearbyBookingViewModel,
    navController: NavController,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        LoadWebUrl(viewModel, navController)
    }
}

@Composable
fun LoadWebUrl(
    viewModel: NearbyBookingViewModel,
    navController: NavController
) {
    // Only the factory below calls loadUrl, and the factory runs once when the view is created, so
    // the URL is the one in the state at that moment; later state changes do not reload the page.
    val mapViewState = viewModel.mapViewState.collectAsState().value

    var webView: WebView? = null
    val state = remember { mutableStateOf(false) }

    AndroidView(
        modifier = Modifier,
        factory = { ctx ->
            webView = WebView(ctx).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                )

                webViewClient = object : WebViewClient() {
                    override fun onPageFinished(view: WebView, url: String) {
                        // Check if you are in the result page by
                        // checking the page's title; load the result.
                        if (view.title
                                ?.equals("Skedway WebView Map result", ignoreCase = true) == true
                        ) {
                            getResult(view, viewModel, navController)
                        }
                    }

                    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                    }
                }

                // JavaScript must stay enabled because getResult reads the result by calling a
                // script function in the page.
                settings.run {
                    allowContentAccess = true
                    allowFileAccess = false
                    allowFileAccessFromFileURLs = false
                    allowUniversalAccessFromFileURLs = false
                    databaseEnabled = true
                    domStorageEnabled = true
                    javaScriptEnabled = true
                    loadWithOverviewMode = true
                    mediaPlaybackRequiresUserGesture = true
                }

                // TODO - Add some loading control?
                loadUrl(mapViewState.scheduling?.mapBookingUrl ?: "")
            }
            webView!!
        },
        update = {
            webView = it
        }
    )

    // While state.value is true, the system back press steps back through the WebView's history
    // instead of leaving the screen.
    BackHandler(enabled = state.value) {
        webView?.goBack()
    }
}

fun getResult(view: WebView, viewModel: NearbyBookingViewModel, navController: NavController) {
    // The callback receives the script's return value encoded as JSON. The space is stored before
    // navigating, so the booking route can read it from the view model.
    view.evaluateJavascript("getResultJSON()") { result ->
        val space = Gson().fromJson(result, NearbySpace::class.java)
        viewModel.updateSpace(space)
        navController.navigate(NearbyRoutes.Booking.routeName)
    }
}
