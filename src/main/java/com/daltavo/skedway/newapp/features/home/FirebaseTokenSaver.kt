/*
 * Callback that saves the Firebase token and stores the inverse of sendPush under sendPushToken,
 * so passing true saves false.
 */
package com.daltavo.skedway.newapp.features.home

import com.daltavo.skedway.content.SkedwayPreferences

internal class FirebaseTokenSaver(
    private val prefs: SkedwayPreferences,
    private val token: String
) : (Boolean) -> Unit {
    override fun invoke(sendPush: Boolean) {
        prefs.editor.run {
            putBoolean("sendPushToken", !sendPush)
            putString("firebaseToken", token)
            commit()
        }
    }
}
