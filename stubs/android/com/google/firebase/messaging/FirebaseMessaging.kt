// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging). A real push token needs the maker's
// Firebase project, Google Play services on the device and Google's servers, none of which a run here has. This one
// gives the installation a random token of its own, kept while the process lives, so the app registers it with its server.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseMessaging private constructor() {

    private val installationToken = UUID.randomUUID().toString()

    val token: Task<String> get() = Tasks.forResult(installationToken)

    companion object {
        private val shared by lazy { FirebaseMessaging() }

        @JvmStatic
        fun getInstance(): FirebaseMessaging = shared
    }
}
