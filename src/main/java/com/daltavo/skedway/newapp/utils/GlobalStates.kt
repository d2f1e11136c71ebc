package com.daltavo.skedway.newapp.utils

import android.location.Location
import androidx.compose.runtime.mutableStateOf

/** App-wide state shared between screens. */
object GlobalStates {

    var currentLocation: Location? = null

    /** Token of the locker gateway (`x-api-tk`). */
    var lockeAuthToken: String? = null

    /** Content of the last NFC tag read, observed by the home screen. */
    private val nfcTag = mutableStateOf<String?>(null)

    val contentNfcTag: String? get() = nfcTag.value

    fun setContentNfcTag(content: String?) {
        nfcTag.value = content
    }
}
