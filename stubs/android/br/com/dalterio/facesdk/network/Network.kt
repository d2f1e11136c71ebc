// Stand-in for the face SDK's licence client (br.com.dalterio.facesdk.network.Network) and the vendor's licence
// server behind it, which is not served and whose address the tree does not name. Like that server for a key it
// does not know, it refuses every activation (HTTP 403 with a JSON message); no key is accepted.
package br.com.dalterio.facesdk.network

import android.content.Context

class Network {
    fun activateLicense(context: Context, key: String, callback: (code: Int?, data: String?, error: Throwable?) -> Unit) {
        callback(403, """{"message":"License key not recognised: the face capture can't be activated."}""", null)
    }
}
