/*
 * Reports whether the active network claims internet capability; with no app context, no
 * connectivity service or no active network, it answers false.
 */
package com.daltavo.skedway.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.daltavo.skedway.ui.features.SkedwayApplication

object NetworkUtils {

    fun hasNetworkConnection(): Boolean {
        val cm = SkedwayApplication.appContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        return cm.getNetworkCapabilities(cm.activeNetwork)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    }
}
