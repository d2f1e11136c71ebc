/*
 * Stores the Firebase token and whether it still needs sending, based on a send result.
 */
package com.daltavo.skedway.model

import com.daltavo.skedway.content.SkedwayPreferences

class NewHomeViewModelGetFirebaseClosure1x1(private val prefs: SkedwayPreferences, private val token: String) :
        (Boolean) -> Unit {
    override fun invoke(tokenSent: Boolean) {
        prefs.editor.also {
            // The flag is the inverse of the result, so a failed send is stored as true.
            it.putBoolean("sendPushToken", !tokenSent)
            it.putString("firebaseToken", token)
            it.commit()
        }
    }
}
