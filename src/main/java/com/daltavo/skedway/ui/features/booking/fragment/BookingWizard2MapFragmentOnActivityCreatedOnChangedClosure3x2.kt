/*
 * Watches the map WebView's requests. When the main frame loads a URL other than data.data, it
 * waits, reads the space ids the page wrote into resultJson, stores the matching spaces in the
 * activity and moves the wizard forward.
 */
package com.daltavo.skedway.ui.features.booking.fragment

import android.os.Handler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.daltavo.skedway.model.repository.ResultData
import com.daltavo.skedway.ui.features.booking.activity.BookingWizardActivity

class BookingWizard2MapFragmentOnActivityCreatedOnChangedClosure3x2(
    private val fragment: BookingWizard2MapFragment,
    private val data: ResultData<String>,
    private val activity: BookingWizardActivity
): WebViewClient() {
  override fun shouldInterceptRequest(
      view: WebView?,
      request: WebResourceRequest?
  ): WebResourceResponse? {
    // shouldInterceptRequest runs off the main thread, and WebView calls need the UI thread, so
    // the work is posted there. If the fragment has no activity, nothing runs.
    fragment.activity?.runOnUiThread{
      request?.apply {
        if(isForMainFrame){
          // The load of the URL held in data.data is ignored, so only a navigation away from it
          // starts the read.
          if(url.toString() != data.data) {
            // The page is read 2000 ms after the request is seen, not at once.
            Handler().postDelayed({
              // Reads the selected space ids from the map page and keeps the matching spaces
              fragment.mapView.evaluateJavascript("document.getElementById('resultJson').innerHTML") {
                if (it == null) return@evaluateJavascript
                else it.replace("\"", "").replace("\\", "").replace("[", "")
                    .replace("]", "").split(",").map {
                      // The text arrives JSON-quoted, for example "\"[3,7]\"", which is stripped
                      // to 3,7 and gives [3, 7]. Any token that isn't an integer becomes 0.
                      it.toIntOrNull() ?: 0
                    }.apply {
                      // The selection is replaced, not merged. Matches keep their spaceList order.
                      activity.selectedSpaces.clear()
                      fragment.spaceList.forEach {
                        if(this.contains(it.id)){
                          activity.selectedSpaces.add(it)
                        }
                      }
                      // If no id matched, the user stays on the map.
                      if(activity.selectedSpaces.isNotEmpty()){
                        fragment.goNext()
                      }
                    }
              }
            }, 2000)
          }
        }
      }

    }
    // The default result is returned, so the request itself always loads normally.
    return super.shouldInterceptRequest(view, request)
  }
}
