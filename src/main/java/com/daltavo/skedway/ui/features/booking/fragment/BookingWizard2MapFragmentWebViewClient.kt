/*
 * Turns a navigation away from the map page into a space selection for the booking wizard. On a
 * main-frame request for a URL other than url.data, it posts to the UI thread, waits 2000 ms,
 * reads the page's resultJson element, rebuilds selectedSpaces from the matching fragment spaces
 * and calls goNext only if any matched.
 */
package com.daltavo.skedway.ui.features.booking.fragment

import android.os.Handler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.daltavo.skedway.model.repository.ResultData
import com.daltavo.skedway.ui.features.booking.activity.BookingWizardActivity

class BookingWizard2MapFragmentWebViewClient(private val fragment: BookingWizard2MapFragment, private val url: ResultData<String>, private val wizardActivity: BookingWizardActivity) :
  WebViewClient() {
  override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
    fragment.activity?.runOnUiThread {
      if (request?.isForMainFrame == true && request.url.toString() != url.data) {
        val handler = Handler()
        handler.postDelayed({
          // Reads the ids of the spaces picked on the map page and selects the matching spaces
          fragment.mapView.evaluateJavascript("document.getElementById('resultJson').innerHTML") {
            it?.let { result ->
              val ids = result.replace("\"", "").replace("\\", "").replace("[","").replace("]","").split(",").map { id -> id.toIntOrNull() ?: 0 }
              wizardActivity.selectedSpaces.clear()
              fragment.spaceList.forEach { space -> if(ids.contains(space.id)) wizardActivity.selectedSpaces.add(space) }

              if(wizardActivity.selectedSpaces.isNotEmpty()) fragment.goNext()
            }
          }
        }, 2000)
      }
    }
    // The request itself is passed on unchanged while the delayed lookup runs later.
    return super.shouldInterceptRequest(view, request)
  }
}
