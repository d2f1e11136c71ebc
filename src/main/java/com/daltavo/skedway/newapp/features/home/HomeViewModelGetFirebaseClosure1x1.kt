package com.daltavo.skedway.newapp.features.home

import com.daltavo.skedway.content.SkedwayPreferences

internal class HomeViewModelGetFirebaseClosure1x1(
    private val prefs: SkedwayPreferences,
    private val token: String?
) : (Boolean) -> Unit {
    /** Stores the push token and whether it still has to be sent. */
    override fun invoke(optedOut: Boolean) {
        prefs.editor.apply {
            putBoolean("sendPushToken", !optedOut)
            putString("firebaseToken", token)
        }.commit()
    }
}
